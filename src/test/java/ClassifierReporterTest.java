/*
 * Checks that the incidence report scores only the values that get a predicted class.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClassifierReporterTest {

   @Test
   void incidencesLeaveOutValuesWithNoPredictedClass() throws Exception {
      // 3.5 lies in an interval with no counts and 9 outside every interval.
      TypedSession.write("cr-inc.txt", "cr-inc clase\n1 C1\n3.5 C2\n9 C1\n");
      DataSet d = new DataSet("cr-inc.txt", true, -1);
      d.setAllSelected(true);
      IntervalBounds b = new IntervalBounds();
      b.addValue(0, 1);
      b.addValue(0, 2);
      b.addValue(1, 3);
      b.addValue(1, 4);
      b.sortBounds();
      b.fillMissingBounds();
      CountMatrix m = new CountMatrix();
      // Only class 0 in interval 0 is counted, so the single scored value, 1 of C1, is correct and
      // the score is 1.0.
      m.increment(0, 0);
      m.normalize();
      // Variable 0 is named cr-inc by the names line, and that name becomes the report's file
      // name.
      new ClassifierReporter().countIncidences(0, d, b, m);
      assertTrue(TypedSession.read("cr-inc.tcp.tex").contains("Valoracion final: 1.0\n"));
   }
}
