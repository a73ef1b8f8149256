/*
 * Checks that normalize turns each interval's class counts into shares and that argMaxRow picks
 * the top class.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CountMatrixTest {

   @Test
   void normalizeTurnsCountsIntoClassShares() {
      CountMatrix m = new CountMatrix();
      m.increment(0, 2);
      m.increment(3, 2);
      m.increment(3, 2);
      m.increment(3, 2);
      m.increment(1, 5);
      // Interval 2 holds one count of class 0 and three of class 3, giving 0.25 and 0.75;
      // argMaxRow(2) picks class 3, and the empty interval 0 gives -1.
      m.normalize();
      assertEquals(0.25, m.getCount(0, 2));
      assertEquals(0.75, m.getCount(3, 2));
      assertEquals(1.0, m.getCount(1, 5));
      assertEquals(3, m.argMaxRow(2));
      assertEquals(-1, m.argMaxRow(0));
   }
}
