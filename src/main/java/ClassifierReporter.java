import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;

/**
 * Class, with methods for each of the classifier algorithms. Takes the data
 * set and the probability matrices for the calculations.
 */
public final class ClassifierReporter {
   
   // Private attributes
   
   // number of classes
   private int classCount = 20;
   
/* ============================================================================
 * public countIncidences
 * ============================================================================
 */   
   /**
    * Counts the incidences between the predicted class and the reference class
    * of every row for one parameter and writes the incidence table.
    @param atIndex         Index of the selected parameter for the count
    @param dataSet         Data set
    @param intervals       Interval bounds for the parameter
    @param countMatrix     Count Matrix for the parameter    
    */ 
   public final void countIncidences(int atIndex,
   			      	     DataSet dataSet,
			              	     IntervalBounds intervals,
	                              	     CountMatrix countMatrix) 
		       		
	 	throws IOException, DataFormatException {
      // Class indexes are used directly as array indexes, so they must lie in 0..classCount-1.
      ClassifiedRow aRow;
      double        value;
      int           classIndex;
      int           valueInterval;
      int           predictedClass;
      int           incMatrix[][] = new int[classCount][classCount];
      
      dataSet.rewind();
      while (dataSet.hasNextRow()) {
      	 aRow = dataSet.readRow();
         // The predicted class is the row with the highest count in the value's interval; a
         // value outside every interval, or in an interval with no best row, is not counted.
         if (!Double.isNaN(value = aRow.getValue(atIndex))
             && (valueInterval = intervals.findInterval(value)) > -1
             && (predictedClass = countMatrix.argMaxRow(valueInterval)) > -1) {
            classIndex = aRow.getClassIndex();
            incMatrix[predictedClass][classIndex] += 1;
	 }
      }
      writeIncidenceTable(dataSet.getSelectedName(atIndex), incMatrix);
   }
   
/* ============================================================================
 * private writeIncidenceTable
 * ============================================================================
 */    
   /**
    * Writes the incidence table, given the name of the parameter and the data
    * array called "values"
    @param name         Name of the selected parameter. Is used for the file
                           name.
    @param values       Table of incidences, indexed by predicted class and
                           reference class.
    */    
   private void writeIncidenceTable(String name, int[][] values)
   		throws IOException{
      int		 count;
      int            totTot = 0;
      int            correct = 0; 
      TexWriter      texFile = 
      		new TexWriter(name + ".tcp.tex");
       
      texFile.writeLine("\\documentstyle[12pt,eepic,psfig]{book}");
      texFile.writeLine("\\pagestyle{empty} \\textheight 18.0 cm");
      texFile.writeLine("\\textwidth 24.00cm \\hoffset 0.0 cm \\voffset -2.5 cm");
      texFile.writeLine("\\pretolerance 1000 \\tolerance 0");
      texFile.writeLine("\\begin{document}");
      texFile.writeLine("\\setlength{\\baselineskip}{1.5em} \\setlength{\\parskip}{0em}");
      texFile.writeLine("\\setlength{\\parsep}{0.5em}");  
      texFile.writeLine("\\begin{center}");
      texFile.writeLine("\\begin{table}[h]");
      texFile.writeLine("\\caption{Tabla de incidencias de la variable " + name + "}");

      texFile.write("\\begin{tabular}{|");
      // classCount + 1 columns: one label column plus one per class.
      for (int i = 0; i <= classCount; i++) {
      	 texFile.write("c|");
      }
      texFile.writeLine("} \\hline");
      
      texFile.write("$X$ & ");
      for (int i = 0; i < classCount; i++) {
      	 texFile.write("$\\hat{C" + (i + 1) + "}$");
	 if (i < classCount - 1) {
      	    texFile.writeLine(" & ");      
	 } else {
	    texFile.writeLine("\\\\ \\hline\n");
	 }
      }
      // One table row for each reference class.
      for (int i = 0; i < classCount; i++) {
      	 texFile.write("$C" + (i + 1) + "$ & ");
       
	 for (int j = 0; j < classCount; j++) {
	    // values is indexed [predicted][reference], so the loop reads across the row of one
	    // reference class.
	    count = values[j][i];
	    texFile.write(Integer.toString(count));
      // Add to the totals
	    totTot += count; 
	    if (j == i) {
	       correct += count;
	    }
	    if (j < classCount - 1) { 
      	       texFile.write(" & ");      
	    } else {
	       texFile.writeLine("\\\\ \\hline");
	    }
	 }
      }
      texFile.writeLine("\\end{tabular}");
      texFile.writeLine("\\end{table}");
      // The score is the diagonal share: e.g. 30 correct out of 40 gives 0.75. With no counted
      // rows, totTot is 0 and float division prints NaN.
      texFile.writeLine("\n\nValoracion final: " + ((float) correct / totTot));
      texFile.writeLine("\\end{center}");
      texFile.writeLine("\\end{document}");
      texFile.close();
   }

/* ============================================================================
 * public writeMaxProbability
 * ============================================================================
 */
   
   public final void writeMaxProbability(DataSet dataSet,
					 DataSet varSet,
			     		 IntervalBounds[] interval,
			      		 CountMatrix[] countMatrix)
				 	throws IOException, DataFormatException {
      TexWriter objectFile;
      int[]         predictedClass;
      double[]      maxValue;
      int           index;
      int           classTot = 0; // Contador de aciertos en la predicción
      ClassifiedRow aRow;
      DecimalFormatSymbols numberSymbols = new DecimalFormatSymbols();
      DecimalFormat numberFormat = new DecimalFormat("0.000");
      numberSymbols.setDecimalSeparator('.');
      numberFormat.setDecimalFormatSymbols(numberSymbols);
         
      // Marks in varSet the same parameters that are selected in dataSet, so index i refers to the
      // same parameter in both.
      registerData(dataSet, varSet);

      int numSelected = varSet.getSelectedCount();
      predictedClass = new int[numSelected];
      maxValue = new double[numSelected];
         
      objectFile = new TexWriter("numObjeto.pmx");
      
      objectFile.writeLine("\n\t Probabilidad M\u00e1xima");
      objectFile.writeLine("\t---------------------\n\n");
      objectFile.writeLine("\t1a columna: N\u00famero de individuo");
      objectFile.writeLine("\t2a columna: Clase de Referencia");
      objectFile.writeLine("\t3a columna: Clase de Predicci\u00f3n");
      objectFile.writeLine("\t4a columna: Probabilidad M\u00e1xima\n");
      objectFile.writeLine("\tInd\tC Ant\tC Pred\tP M\u00e1x\n");
      index  = 1; // El primer objeto será el número 1
      varSet.rewind();       
      // For each object do
      while (varSet.hasNextRow()) {
         // read a data row
         aRow = varSet.readRow();
	 for (int i = 0; i < numSelected; i++) {
	    int valueInterval = 
               interval[i].findInterval(aRow.getValue(i));
	    // -1 in both arrays marks a parameter with no usable prediction; since real probabilities
	    // are never below zero, it loses to any valid entry.
	    if (!Double.isNaN(aRow.getValue(i)) && valueInterval > -1) {
               int     theRow = countMatrix[i].argMaxRow(valueInterval);
	       if (theRow > -1) {
		  double  theRowProb = countMatrix[i].getCount(theRow,
				             valueInterval);
               
       		  predictedClass[i] = theRow;
        	  maxValue[i] = theRowProb;
	       } else {
		  predictedClass[i] = -1;
        	  maxValue[i] = -1;
	       }
            }
	    else {
               predictedClass[i] = -1;
               maxValue[i] = -1;
	    }
	 }
// Encontrar las maximas probabilidades en todos los parametros para las
// diferentes clases y encontrar las clases
	 int best = 0;
	 // The parameter with the highest probability decides the prediction; on ties, the lowest
	 // index wins.
	 for (int i = 1; i < numSelected; i++) {
	    if (maxValue[best] < maxValue[i]) {
	       best = i;
	    }
	 }
	 int classIndex = predictedClass[best];
	 double bestProbability = maxValue[best];
	 if (classIndex == aRow.getClassIndex()) {
	    classTot += 1;
         }
	 objectFile.writeLine("\t" + index
			      + "\tc" + (aRow.getClassIndex() + 1) + "\tc" + (classIndex + 1)
			      + "\t" + numberFormat.format(bestProbability));
	 index++;
      }
      // index was advanced past the last row, so stepping back gives the row count; with no rows
      // it is 0, and the percentage divides by zero.
      index--;
      objectFile.writeLine("\t");
      objectFile.writeLine("\tN\u00famero total de predicciones certeras: "
				+ classTot);
      objectFile.writeLine("\tN\u00famero total de individuos: " + index);
      objectFile.writeLine("\tPorcentaje de aciertos sobre el n\u00famero de "
			   + "individuos: "
			   + numberFormat.format(100.0 * classTot / index)
			   + "%");
      objectFile.close();
   }
   
/* ============================================================================
 * public writeProbabilityReports
 * ============================================================================
 */   

   public final void writeProbabilityReports(boolean all, boolean nonZero, 
				      boolean max, boolean incidences, DataSet dataSet, 
				      DataSet varSet, IntervalBounds[] interval,
				      CountMatrix[] countMatrix) 
				      throws IOException, DataFormatException {

      TexWriter resultsFile = null; //archivo -1.txt
      TexWriter resultsFile2 = null; //archivo.vsg
      TexWriter resultsFile3 = null; //archivo.vsm
      TexWriter resultsFile4 = null; //archivo.coi
      int           valueInterval;
      String        name;
      ClassifiedRow aRow;
      String        outCell;
      DecimalFormatSymbols numberSymbols = new DecimalFormatSymbols();
      DecimalFormat numberFormat = new DecimalFormat("0.000");
      numberSymbols.setDecimalSeparator('.');
      numberFormat.setDecimalFormatSymbols(numberSymbols);
         
      // Must run before reading rows so that varSet values line up with dataSet's selected
      // indexes.
      registerData(dataSet, varSet);

      int numSelected = dataSet.getSelectedCount();
      for (int i = 0; i < numSelected; i++) {
	 name = dataSet.getSelectedName(i);
         // Crear el archivo todos los valores
         if (all) {            
	    resultsFile = new TexWriter(name + "-1.txt");
            resultsFile.writeLine("Probabilidades en todas"
            		+ " las clases");
	    resultsFile.write("\t");
	    for (int j = 0; j < classCount; j++) {       
                resultsFile.write((j + 1) + "\t");
	    }
	    resultsFile.writeLine("");
	 }
	 // Crear el archivo vsg
         if (nonZero) {
	    resultsFile2 = new TexWriter(name + ".vsg");
	    resultsFile2.writeLine("Probabilidades distintas de cero");
	 }
	 // Crear el archivo vsm
         if (max) {
	    resultsFile3 = new TexWriter(name + ".vsm");
	    resultsFile3.writeLine("Probabilidades maximas");
	 }
	 // Crear el archivo coi
         if (incidences) {
	    resultsFile4 = new TexWriter(name + ".coi");
	    resultsFile4.writeLine("Suma de coincidencias");
	 }
	 
         // Reset for each parameter; the row counter numbers the rows from 1 in every output file.
         double         bestRowValue; // valor para el máximo del renglón
         int            index = 0;
         int            indexRow = 0; // número del renglón
         int            sumTot = 0; // número de coincidencias
         
         varSet.rewind();       
		       
      // For each value do
         while (varSet.hasNextRow()) {
	    // read a data row
	    indexRow++;
	    if (all) {
	       resultsFile.write(indexRow + "\t");
	    }
	    if (nonZero) {
	       resultsFile2.write(indexRow + "\t");
	    }
	    if (max) {
	       resultsFile3.write(indexRow + "\t");
	    }
	    if (incidences) {
	       resultsFile4.write(indexRow + "\t");
	    }
	    
	    // The row number is written before the row is read, so skipped rows still keep their
	    // number in the output.
	    aRow = varSet.readRow();
            // Find interval where the value falls
            valueInterval = interval[i].findInterval(aRow.getValue(i));
	    // If out of the present bounds
            if (Double.isNaN(aRow.getValue(i)) || valueInterval < 0) 
	    {      
               if (all) {
            	  resultsFile.writeLine(
	       		"******* Valor nulo o fuera de margen **********");
	       }
	       if (nonZero) {
		  resultsFile2.writeLine(
	       		"******* Valor nulo o fuera de margen **********");
	       }
	       if (max) {
		  resultsFile3.writeLine(
	       		"******* Valor nulo o fuera de margen **********");
	       }
	       if(incidences) {
		  resultsFile4.writeLine(
	       		"******* Valor nulo o fuera de margen **********");
	       }
	       // A missing or out-of-range value gets a marker line and adds nothing to sumTot.
	       continue;
            } else {
               // Starting the best value at 0 leaves index at 0 when every probability is 0,
               // meaning no class was predicted.
               bestRowValue = 0;
               index = 0;
            }
// Recorrer columna por columna	   
	    for (int j = 0; j < classCount; j++) {
	       double theRowProb = 
	       	  countMatrix[i].getCount(j, valueInterval);
	       outCell =  numberFormat.format(theRowProb);
               if (all) {
           	  resultsFile.write(outCell + "\t");
	       }
               if (nonZero) {
		  if (theRowProb != 0) {	
            	     // Each class number and its probability are written on separate lines.
            	     resultsFile2.writeLine((j + 1) + "\t");
            	     resultsFile2.writeLine(outCell + "\t");
		  }
	       }	
	       if (theRowProb > bestRowValue) {
            	  bestRowValue = theRowProb;
            	  // Classes appear 1-based here, as in the data, so the row's 0-based class index is
            	  // shifted by one below.
            	  index = j+1;
	       }
   	    }
	    if (all) {
               resultsFile.writeLine("");
	    }
	    if (nonZero) {
               resultsFile2.writeLine("");
	    }
	    outCell = numberFormat.format(bestRowValue);
	    if (max) {
               resultsFile3.writeLine(index + "\t" + outCell);
            }
	    if (incidences) {
	       resultsFile4.writeLine((aRow.getClassIndex() + 1)
					+ "\t" + index);
	    }
	    if (index == aRow.getClassIndex() + 1) {
	       sumTot += 1;
	    }
	    
         }
// Cerrar el documento
         if (all) {
            resultsFile.close();
         }
	 if (nonZero) {
            resultsFile2.close();
         }
	 if (max) {
            resultsFile3.close();
         }
	 if (incidences) {
	    resultsFile4.writeLine("N\u00famero de coincidencias: " + sumTot);
	    resultsFile4.close();
	 }
      }
   }

/* ============================================================================
 * public writeSumCriterion
 * ============================================================================
 */   
   public final void writeSumCriterion(boolean all, DataSet dataSet, DataSet varSet,
			     IntervalBounds[] interval,
                             CountMatrix[] countMatrix)
			     throws IOException,DataFormatException {
      TexWriter resultsFile = null; 

      double[]	    sumTot = new double[classCount];
      DecimalFormatSymbols numberSymbols = new DecimalFormatSymbols();
      DecimalFormat numberFormat = new DecimalFormat("0.000");
      numberSymbols.setDecimalSeparator('.');
      numberFormat.setDecimalFormatSymbols(numberSymbols);
         
      registerData(dataSet, varSet);
      if (all) {
         
	 resultsFile = new TexWriter("numObjeto.sum");
         resultsFile.writeLine("Criterio suma m\u00e1xima");
      }

      int            indexRow = 0; // Número de la línea recorrida
      
      varSet.rewind(); // Comienzo del objeto
      int numSelected = dataSet.getSelectedCount();
		       
      while (varSet.hasNextRow()) {
	 // Probabilities are summed per row, so the totals are cleared before each row.
	 Arrays.fill(sumTot, 0);  // Se inicializa la suma de probabilidades
	 // read a data row
	 indexRow++;
            
            ClassifiedRow aRow  = varSet.readRow();
	    double[] values = aRow.getValues();
	    int valueInt; // Intervalo al que pertenece
// Sumar probabilidades para todas las columnas
// For each column i=0,...,n do
         for (int i = 0; i < numSelected; i++) {
// Se encuentra la clase según su valor
            valueInt = interval[i].findInterval(values[i]);
// If out of the present bounds
            if (Double.isNaN(values[i]) || valueInt < 0) {
            }
// El valor está dentro del dominio
            else {
               for (int j = 0; j < classCount; j++) {	       
                  sumTot[j] = 
       			sumTot[j] + countMatrix[i].getCount(j, valueInt);
	       }
            }
	 }
// Encontrar el máximo en la suma de las probabilidades
	 int bestIndex = 0;
         for (int j = 1; j < classCount; j++) {
	    
	    // A strict comparison keeps the lowest class on ties; if all sums are 0, class 1 is
	    // reported.
	    if (sumTot[j] > sumTot[bestIndex]) {
            	  bestIndex = j;
	    }
	    
	 }
// Se imprime la probabilidad máxima
	 if (all) {
            resultsFile.writeLine(indexRow + "\t" 
				+ numberFormat.format(sumTot[bestIndex]) +
	    "\t" + (bestIndex + 1));
         }
      }
      if (all) {
         resultsFile.close();
      }
   }
   
/* ============================================================================
 * public writeVoteCriterion
 * ============================================================================
 */   

   public final void writeVoteCriterion(boolean all, DataSet dataSet, DataSet varSet,
			     IntervalBounds[] interval, CountMatrix[] countMatrix)
			     throws IOException, DataFormatException {
	
      TexWriter resultsFile = null;
      int[]    votes = new int[classCount];
      int      valueInt;

      double	     probability = 0;
      int            indexRow = 0; // Número de la línea recorrida
      int 	     numSelected = dataSet.getSelectedCount();
         
      registerData(dataSet, varSet);
      if (all) {
	 resultsFile = new TexWriter("numObjeto.vot");
         resultsFile.writeLine("Criterio votaci\u00f3n");
      }
      varSet.rewind(); // Comienzo del objeto
      while (varSet.hasNextRow()) {
	Arrays.fill(votes, 0);  // Se inicializan los votos
	// read a data row
	indexRow++;
	
	ClassifiedRow aRow  = varSet.readRow();
	double[] values = aRow.getValues();
	// For each column do
  	for (int i = 0; i < numSelected; i++) {
	// Se encuentra la clase según su valor
	    valueInt = interval[i].findInterval(values[i]);
	// If out of the present bounds
	    if (Double.isNaN(values[i]) || valueInt < 0) {
	// Do nothing
	    }
	// El valor está dentro del dominio
	    else {
 // For each class do
               for (int j = 0; j < classCount; j++) {	       
		  probability = countMatrix[i].getCount(j, valueInt);
 		  // A parameter votes for every class that has a nonzero probability in its interval, not
 		  // only for the best one.
 		  if (probability > 0) {
		     votes[j] += 1; // La clase tiene un voto
		  }
	       }
	    }
	}
// Encontrar la clase con más votos
	int bestIndex = 0;
        for (int j = 1; j < classCount; j++) {
	    if (votes[j] > votes[bestIndex]) {
               bestIndex = j;
	    }	    
	}
// Escritura del archivo votos
	if (all) {
             resultsFile.writeLine(indexRow + "\t" 
			+ votes[bestIndex] + "\t"
			+ (bestIndex + 1));
        }
      } // fin del while
      if (all) {
         resultsFile.close();
      }
   }


/* ============================================================================
 * registerData
 * ============================================================================
 */   

   final void registerData(DataSet dataSet, DataSet varSet) {     
     // Only adds selections to varSet; selections that varSet already had are kept.
     int numSelected = dataSet.getSelectedCount();
     for (int i = 0; i < numSelected; i++) {
        varSet.setSelected(dataSet.getSelectedIndex(i), true);
     }
   }
}
