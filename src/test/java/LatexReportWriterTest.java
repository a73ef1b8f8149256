/*
 * Checks that the single-variable chart labels a bound too large to count in int hundredths.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LatexReportWriterTest {

   @Test
   void axisLabelsReachBoundsPastTheIntRange() throws Exception {
      // 30000000 in hundredths does not fit in an int.
      IntervalBounds b = new IntervalBounds();
      b.addValue(0, 1000000);
      b.addValue(1, 30000000);
      b.sortBounds();
      b.fillMissingBounds();
      // With an empty matrix, the chart still prints the large bound's label as 3.0E7.
      new LatexReportWriter().writeSingleVariableChart("lrw-big.tex", "big", b, new CountMatrix());
      assertTrue(TypedSession.read("lrw-big.tex").contains("\\put(406.0, -20){3.0E7}\n"));
   }
}
