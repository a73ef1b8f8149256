/*
 * Checks how DataSet reads tables: where the class column sits, how names and class labels are
 * read, which variables a row returns and which lines are refused. Each test writes its own small
 * file, selects variables, rewinds and then reads rows.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DataSetTest {

   @Test
   void classColumnIsLeftOutOfTheVariables() throws Exception {
      // The blank first line is skipped, and with the class at column 0, a and b become variables
      // 0 and 1; C2 becomes index 1, and ? reads as NaN.
      TypedSession.write("ds-first.txt", "\nclase a b\nC2 1 ?\n");
      DataSet first = new DataSet("ds-first.txt", true, 0);
      first.setAllSelected(true);
      first.rewind();
      ClassifiedRow row = first.readRow();
      assertEquals("b", first.getName(1));
      assertEquals(1, row.getClassIndex());
      assertEquals(1.0, row.getValue(0));
      assertTrue(Double.isNaN(row.getValue(1)));
      assertFalse(first.hasNextRow());

      TypedSession.write("ds-middle.txt", "1 C3 (2)\n");
      // Without a names line, the second variable is called NONAME1; "(2)" reads as 2, and class
      // C3 at column 1 gives index 2.
      DataSet middle = new DataSet("ds-middle.txt", false, 1);
      middle.setAllSelected(true);
      middle.rewind();
      row = middle.readRow();
      assertEquals("NONAME1", middle.getName(1));
      assertArrayEquals(new double[] {1, 2}, row.getValues());
      assertEquals(2, row.getClassIndex());

      TypedSession.write("ds-last.txt", "a b clase\n1 2 C1\n");
      DataSet last = new DataSet("ds-last.txt", true, -1);
      // Only variable 1 (b) is selected, so the row holds just 2.
      last.setSelected(1, true);
      last.rewind();
      row = last.readRow();
      assertArrayEquals(new double[] {2}, row.getValues());
      assertEquals(0, row.getClassIndex());
   }

   @Test
   void classFileMayStartWithBlankLines() throws Exception {
      TypedSession.write("ds-data.txt", "1 2\n3 4\n");
      TypedSession.write("ds-classes.txt", "\n\nC1\nC20\n");
      // Class labels come from a separate file whose leading blank lines are skipped, and C20
      // gives index 19.
      DataSet d = new DataSet("ds-data.txt", false, "ds-classes.txt");
      assertEquals(2, d.getVariableCount());
      d.setAllSelected(true);
      d.rewind();
      assertEquals(0, d.readRow().getClassIndex());
      assertEquals(19, d.readRow().getClassIndex());
      assertFalse(d.hasNextRow());
   }

   @Test
   void selectedPositionsMapToTheirVariables() throws Exception {
      TypedSession.write("ds-sel.txt", "a b c d clase\n1 2 3 4 C1\n");
      DataSet d = new DataSet("ds-sel.txt", true, -1);
      d.setSelected(0, true);
      d.setSelected(2, true);
      d.setSelected(3, true);
      // Selecting a variable twice counts once. getSelectedName takes a zero-based position, while
      // getSelectedIndex takes a one-based one and returns the one-based variable number, so
      // positions 2 and 3 give 3 and 4.
      d.setSelected(3, true);
      assertEquals(3, d.getSelectedCount());
      assertEquals("c", d.getSelectedName(1));
      assertEquals(3, d.getSelectedIndex(2));
      assertEquals(4, d.getSelectedIndex(3));
      d.rewind();
      assertArrayEquals(new double[] {1, 3, 4}, d.readRow().getValues());
   }

   @Test
   void malformedRowsAreRefused() throws Exception {
      TypedSession.write("ds-bad.txt", "1 2 C1\n1 C1\n1 2 X1\n1 z C1\n");
      DataSet d = new DataSet("ds-bad.txt", false, -1);
      d.setAllSelected(true);
      d.rewind();
      // The first line fixes two variables; then a short row, the class X1 and the non-number z
      // each throw, and each call still moves on to the next line.
      d.readRow();
      assertThrows(DataFormatException.class, d::readRow);
      assertThrows(DataFormatException.class, d::readRow);
      assertThrows(DataFormatException.class, d::readRow);
   }
}
