/*
 * Reads a whitespace-separated data file row by row from disk. The class label is either in one of
 * its columns or, line for line, in a separate class file. The header line fixes the column count
 * and the variable names, and the position of the first data row is kept so rewind can return
 * there. A selection mask decides which variables readRow keeps, so selection must be set before
 * reading. Parentheses count as spaces, and '?' reads as NaN.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;


public final class DataSet {
   private int       variableCount;
   private String[]  variableNames;
   private boolean[] selected;
   private int       selectedCount;
   private RandomAccessFile  dataFile;
   private RandomAccessFile  classFile;
   private long      dataStart;
   private long      classStart;
   private long      dataLength;
   private long      classLength;
   private int       columnCount;
   private int         classColumn;

   public DataSet (String file, boolean named, int classColumn) throws IOException {
      this.classColumn = classColumn;

      readHeader(file, named);
    }


   public DataSet (String dataFile, boolean named, String classFile) throws IOException {
      this.classColumn = -2;

      readHeader(dataFile, named);

      this.classFile = new RandomAccessFile(classFile,"r");
      classLength = this.classFile.length();
      // Skips leading blank lines, as readHeader does for the data file.
      do {
         classStart= this.classFile.getFilePointer();
      } while (this.classFile.readLine().length() == 0);

      // When names are present, the class file's first non-blank line is a header as well, so rows
      // start after it.
      if (named)
         classStart = this.classFile.getFilePointer();
   }

   /**
    * Leaves dataStart at the first non-blank line, or just past it when that line holds names.
    * Either way that line fixes columnCount.
    */
   private void readHeader(String file, boolean named) throws IOException {
      String      line;
      int         j;

      dataFile = new RandomAccessFile(file,"r");
      dataLength = dataFile.length();

      do {
         dataStart = dataFile.getFilePointer();
      } while ((line = dataFile.readLine()).length() == 0);

      StringTokenizer lineTokenizer = new StringTokenizer(
                                       line.replace('(',' ').replace(')',' ').trim());
      columnCount = lineTokenizer.countTokens();

      // classColumn -2: classes in a separate file; -1: class in the last column
      variableCount = columnCount;
      if (classColumn != -2)
         variableCount--;
      // E.g. five columns with the class last give variableCount 4, and classColumn becomes 4, the
      // last column's index.
      if (classColumn == -1)
         classColumn = variableCount;

      variableNames = new String[variableCount];
      if (!named) {
         for (j=0; j<variableCount; j++)
            variableNames[j] = "NONAME" + j;
      }
      else {
         for (j=0; j<variableCount; j++) {
            // Skips the class column's name so names stay aligned with variable indices. Names
            // after the class column shift down by one.
            if (j == classColumn)
               lineTokenizer.nextToken();
            variableNames[j] = lineTokenizer.nextToken();
         }
         dataStart = dataFile.getFilePointer();
      }

      selected = new boolean[variableCount];
   }


   /**
    * selectedCount changes only when the flag actually flips, so repeating a call with the same
    * status keeps it correct.
    */
   public final void setSelected(int index, boolean status) {
      if (selected[index] && !status)
         selectedCount--;
      else
         if (!selected[index] && status)
            selectedCount++;

      selected[index] = status;
	}


   public final void setAllSelected(boolean status) {
       if (status)
         selectedCount = variableCount;
      else
         selectedCount = 0;

      for (int j=0; j<variableCount; j++)
         selected[j]=status;
   }


   public final String getSelectedName(int index) {
      return variableNames[getSelectedIndex(index)];
   }


   public final String getName(int index) {
      return variableNames[index];
   }



   public final int getVariableCount() {
      return variableCount;
	}


   public final int getSelectedCount() {
      return selectedCount;
	}


   /**
    * Maps the position among selected variables (0-based) to the variable index, e.g. flags
    * {T,F,T,T}, index 1 gives 2. Returns variableCount when none matches.
    */
   public final int getSelectedIndex(int index) {
      int i,c;

      // For flags {T,F,T,T} and index 1, this stops at i 1 after counting variable 0, and the next
      // loop moves on to 2.
      for (c=0, i=0; i<variableCount && c < index; i++) {
         if (selected[i]) c++;
      }
      // Passes the unselected variables before the index-th selected one.
      for (; i<variableCount && !selected[i] ;i++)
         ;

      return i;
	}

   /**
    * Both files go back to their first row after any header, which keeps them in step.
    */
   public final void rewind() throws IOException  {
      dataFile.seek(dataStart);
      if (classFile != null)
         classFile.seek(classStart);
   }

   /**
    * With a class file, reaching the end of one file but not the other means the counts differ and
    * raises an error. Otherwise rows remain while the data pointer is short of the length taken at
    * open.
    */
   public final boolean hasNextRow() throws IOException, DataFormatException {
      if (classFile != null &&
           ((dataFile.getFilePointer() < dataLength  && classFile.getFilePointer() >= classLength)
            ||(dataFile.getFilePointer() >= dataLength  && classFile.getFilePointer() < classLength)))
         throw new DataFormatException("Número distinto de individuos y clasificaciones.");

      return dataFile.getFilePointer() < dataLength;
   }

   public final ClassifiedRow readRow() throws IOException, DataFormatException  {
      int               col, si;
      StringTokenizer   lineTokenizer,classTokenizer;
      double[]          values;
      int               selcol;
      String            token;
      int               clas=-1;

      // Sized to the selected count, so values hold only selected variables, in variable order.
      values = new double[selectedCount];

      lineTokenizer = new StringTokenizer(
                           dataFile.readLine().replace('(',' ').replace(')',' ').trim());

      if (lineTokenizer.countTokens() != columnCount)
         throw new DataFormatException("Linea de datos incompleta o con exceso de información.");

      si=0;
      selcol=0;
      // selcol counts only non-class columns, matching variable indices, and si is the next free
      // slot. E.g. tokens {C1, 2.5, ?, 7} with class column 0 and variables 0 and 2 selected give
      // values {2.5, 7} and class 0.
      for (col=0; col < columnCount; col++) {
         token = lineTokenizer.nextToken();
         if (col == classColumn)
            clas = parseClass(token);
         else
        	{
        	if (selected[selcol]) {
        	   values[si] = parseValue(token);
        	   si++;
        	}
            selcol++;
         }
      }

      // Each class-file line must hold exactly one token, and it is read in step with the data
      // line.
      if (classColumn == -2) {
         if ((classTokenizer = new StringTokenizer(classFile.readLine().replace('(',' ').replace(')',' ').trim())).countTokens() != 1)
            throw new DataFormatException("Número de clases distinto del de individuos.");
         clas = parseClass(classTokenizer.nextToken());
      }
      return new ClassifiedRow(values, clas);
   }



   /**
    * Accepts a leading C in either case followed by an integer, and returns that integer minus
    * one, so C1 gives 0 and c20 gives 19.
    */
   private int parseClass(String cs) throws DataFormatException {
      int      c=0;

      if (cs.toUpperCase().charAt(c++) != 'C')
         throw new DataFormatException(
                     "La clase no tiene el formato esperado (CXX). Leído "+cs);

      try {
         return Integer.parseInt(cs.substring(c))-1;
      } catch (NumberFormatException error) {
         throw new DataFormatException(
                     "La clase no tiene el formato esperado (CXX). Leído "+cs);
      }
   }

   private double parseValue(String cv) throws DataFormatException {
      double   nv=0;
      if (cv.equals(String.valueOf('?')))
         nv = Double.NaN;
      else
         try {
            nv = Double.parseDouble(cv);
         } catch (NumberFormatException error) {
            throw new DataFormatException(
                        "La variable no tiene el formato esperado (? ó número). Leído "+cv);
         }
      return nv;
	}
}
