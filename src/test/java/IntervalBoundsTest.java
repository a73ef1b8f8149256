/*
 * Checks that the bounds are each class's min and max, sorted, with unused slots filled by the
 * last bound, and how findInterval places values.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntervalBoundsTest {

   @Test
   void boundsComeFromEachClassMinAndMax() {
      IntervalBounds b = new IntervalBounds();
      b.addValue(1, 5);
      b.addValue(0, 2);
      b.addValue(1, 3);
      b.addValue(0, 1);
      b.addValue(0, 1.5);
      b.sortBounds();
      // Class 0 gives 1 and 2 and class 1 gives 3 and 5, so the bounds are 1, 2, 3, 5 and every
      // later slot holds 5.
      assertEquals(0, b.fillMissingBounds());
      assertEquals(1, b.getBound(0));
      assertEquals(2, b.getBound(1));
      assertEquals(3, b.getBound(2));
      assertEquals(5, b.getBound(3));
      assertEquals(5, b.getBound(39));

      // I1 is closed, so 2 falls in interval 0, while 5 closes (3, 5]; values below 1 or above 5,
      // and NaN, find no interval.
      assertEquals(0, b.findInterval(2));
      assertEquals(1, b.findInterval(2.5));
      assertEquals(2, b.findInterval(5));
      assertEquals(-1, b.findInterval(0.5));
      assertEquals(-1, b.findInterval(6));
      assertEquals(-1, b.findInterval(Double.NaN));
   }

   @Test
   void boundsWithoutValuesFindNothing() {
      IntervalBounds b = new IntervalBounds();
      b.sortBounds();
      // With no values at all, both methods answer -1.
      assertEquals(-1, b.fillMissingBounds());
      assertEquals(-1, b.findInterval(1));
   }
}
