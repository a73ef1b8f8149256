import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * This class writes a table for each of the data parameters, given a certain 
 * datafile.
 */
public final class IntervalTableWriter {
   
   // Private attributes
   
   // Array of bounds of intervals for each of the selected parameters
   private IntervalBounds[] intervals; 
   
/* ============================================================================
 * public fillIntervals
 * ============================================================================
 */    
   /**
    * Fills the array of interval bounds. Considers that the data file is already
    * open.
    * @param dataSet Data set of the data file.
    * @throws IOException, If an I/O Error occurs while reading the data file.
    * @throws DataFormatException, If data file format is wrong.
    * @return An array of IntervalBounds.
    */   
   public final IntervalBounds[] fillIntervals(DataSet dataSet) 
		     throws IOException, DataFormatException {
      // Builds one IntervalBounds per selected parameter from every row of the data set; the
      // result also stays in this object for writeTable.
      int         classIndex;
      int         numSelected;
      double[]    values;
      ClassifiedRow aRow;
      
      numSelected = dataSet.getSelectedCount();
      intervals = new IntervalBounds[numSelected];
      // create the arrays of interval bound
      for (int i = 0; i < numSelected; i++) {
	 // Every slot starts out all NaN, so a parameter with no values at all stays all NaN after
	 // filling.
	 intervals[i] = new IntervalBounds();
      }
		     
      // Go to the beginning of the values
      dataSet.rewind();
      // read every line of data      
      while (dataSet.hasNextRow()) {
         aRow = dataSet.readRow();
	 classIndex = aRow.getClassIndex();
         values = aRow.getValues();
	 // put in the classIndex allocated interval of each array the value
         for (int i = 0; i < numSelected; i++) {
	    // NaN marks a missing value; skipping it keeps the class's min and max unaffected.
	    if (!Double.isNaN(values[i])) {
               intervals[i].addValue(classIndex, values[i]);
	    }
         }  
      } 
      // sort and fill the missing values
      for (int i = 0; i < numSelected; i++) {
	 // Sorting must come before filling: fillMissingBounds expects the NaN entries at the end of
	 // the array, after the real values.
	 intervals[i].sortBounds();
	 intervals[i].fillMissingBounds();
      }
      return intervals;
   }
   
/* ============================================================================
 * public writeTables
 * ============================================================================
 */    
  /**
    * Writes interval tables for every parameter in the data set.
    * @param dataSet Data set of the data file.
    * @throws IOException
    */
   public final void writeTables(DataSet dataSet) 
					throws IOException {
      int numSelected = dataSet.getSelectedCount();
      for (int i = 0; i < numSelected; i++) {
         writeTable(dataSet, i);
      }
   }

   
/* ============================================================================
 * public writeTable
 * ============================================================================
 */   

   public final void writeTable(DataSet dataSet, int atIndex) 
		 		throws IOException {
      // fillIntervals must have been called first, because this reads the stored intervals array;
      // atIndex is a selected-parameter index.
      int         numIntervals = IntervalBounds.getIntervalCount();
      DecimalFormat numberFormat = new DecimalFormat("0.00");
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      char        leftBracket  = '[';
      double	  bound;
      String 	  boundString;
      String 	  leftBoundString;
      
      // A fixed "." separator keeps numbers the same whatever the default locale, e.g. 3.5 prints
      // as "3.50" and never as "3,50".
      symbols.setDecimalSeparator('.');
      numberFormat.setDecimalFormatSymbols(symbols);
      String name = dataSet.getSelectedName(atIndex);
      TexWriter texFile = new TexWriter(name + ".iks");
      
      texFile.writeLine("\tTabla de intervalos de la variable " 
					+ name + "\n");
      // The first interval starts at the bound at position 0 
      if (Double.isNaN(bound = 
                  intervals[atIndex].getBound(0))) {
         // A NaN bound appears as "?" so the table keeps its shape.
         leftBoundString = String.valueOf('?');
      }
      else {
         leftBoundString = numberFormat.format(bound);
      }
      // Interval i runs from bound i-1 to bound i, so 39 intervals use bounds 0..39.
      for (int i = 1; i <= numIntervals; i++) {
         if (Double.isNaN(bound = 
                  	intervals[atIndex].getBound(i))) {
            boundString = String.valueOf('?');
         }
         else {
            boundString = numberFormat.format(bound);
         }
	 texFile.writeLine("\tI" + i + ": " + leftBracket + leftBoundString 
	 		   + ", " + boundString + "]");
	 // Only the first interval is closed on the left, like "[a, b]"; after it, intervals read "(b,
	 // c]" so no value falls in two of them.
	 leftBracket = '(';
	 leftBoundString = boundString;	   
      }
      texFile.close();
   }
}
