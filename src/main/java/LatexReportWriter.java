/*
 * Writes LaTeX documents that draw frequency charts in picture environments, stacking four charts
 * per outer picture at y offsets 420, 280, 140 and 0. The two single-variable writers draw one
 * chart per class, 20 in all, each a step line across one variable's interval bounds built from
 * one class's counts. The two multi-variable writers look up the interval holding each variable's
 * value and draw that interval's 20 class counts as bars, one chart per variable. A row counter
 * starting at 5 opens a new outer picture before the first chart and after every fourth; a check
 * after the loop closes any partly filled one. The small variants open a single figure for the
 * whole document, switch to \tiny and a 0.2pt unit length, and close only pictures inside the
 * loop.
 */
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes LaTeX documents containing frequency charts
 * for single or multiple classes.
 */
public final class LatexReportWriter {

    /**
     * Writes a single-variable frequency chart document,
     * one chart per class and four charts per figure.
     * Uses a picture unit length of 1.0pt.
     */
    public final void writeSingleVariableChart(String fileName, String variableName, IntervalBounds intervalBounds, CountMatrix countMatrix) throws IOException, FileNotFoundException {

        // FileWriter creates or truncates the file. PrintWriter does not throw IOException on
        // println, so write errors only show through checkError; the buffered text reaches disk
        // only when the writer is closed at the end.
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

        printWriter.println(LatexFormat.comment("Cabecera"));
        printWriter.println(LatexFormat.documentPreamble());

        printWriter.println(LatexFormat.comment("Inicio documento"));
        printWriter.println(LatexFormat.beginDocument());

        // Chart origin offset
        int originOffset = 0;
        // Chart x-axis length
        int xAxisWidth = 411;
        // Chart y-axis height
        int yAxisHeight = 100;

        // Starting at 5 makes the first pass open a figure. Values 1 to 4 pick the chart slot, and
        // reaching 5 again means the outer picture is full.
        int row = 5;
        int currentChartIndex = 0;
        // Keeps the title to the first outer picture only.
        boolean firstTime = true;

        // Interval bounds of the variable
        Double[] chartLineBounds = new Double[40];

        int lineCount, i, j;
        // Requires the bounds object to answer getBound for indexes 0 to 39. The first and last of
        // these set the x range of every chart.
        for (j = 0; j < 40; j++) {
            chartLineBounds[j] = intervalBounds.getBound(j);
        }

        // Horizontal scaling factor
        double horizontalScaleFactor = xAxisWidth / (chartLineBounds[chartLineBounds.length - 1] - chartLineBounds[0]);
      
        // Y offsets of the four charts on a figure
        int[] pictureYOffsets = new int[] { 420, 280, 140, 0 };

        // One chart per class
        while (currentChartIndex++ < 20) {

            if (row == 5) {
                
                printWriter.println(LatexFormat.beginFigure());
                printWriter.println("\\setlength{\\unitlength}{1.0pt}");
                printWriter.println(LatexFormat.beginPicture(540, 700, 50, -175));
                row = 1;
            }
   
            if (firstTime) {
                
                printWriter.println(LatexFormat.comment("Título"));
                printWriter.println(LatexFormat.putBoldText(40, 570, "GENERACI\\'ON DE GR\\'AFICOS DE LA VARIABLE " + variableName));
             
                firstTime = false;
            }
 
            // One y value per interval for the current class, taken from that class's row of the
            // count matrix.
            Double[] y = new Double[lineCount = IntervalBounds.getIntervalCount()];

            for (i = 0; i < lineCount; i++) {       
                y[i] = countMatrix.getCount(currentChartIndex - 1, i);
            }

            // The nested 421 by 130 picture becomes the argument of this put, placed at the slot
            // for the current row; the closing brace is printed after endPicture.
            printWriter.println(LatexFormat.putPoint(originOffset, pictureYOffsets[row - 1]) + "{");
            printWriter.println(LatexFormat.beginPicture(421, 130, 0, 0));
            printWriter.println(buildSingleChartBody(originOffset, xAxisWidth, yAxisHeight, currentChartIndex, horizontalScaleFactor, chartLineBounds, y));
            printWriter.println(LatexFormat.endPicture() + "}");

            // The pre-increment turns row 4 into 5 after the fourth chart, which closes the outer
            // picture and figure so the next pass opens fresh ones. Twenty charts fill exactly
            // five figures.
            if (++row == 5) {
                printWriter.println(LatexFormat.endPicture());
                printWriter.println(LatexFormat.endFigure());
            }
        }

        // Closes a figure left open when the chart count is not a multiple of four; with exactly
        // 20 charts the loop ends with row at 5, so this does not run here.
        if (row != 5) {
            printWriter.println(LatexFormat.endPicture());
            printWriter.println(LatexFormat.endFigure());
        }

        printWriter.println(LatexFormat.endDocument());

        printWriter.close();
    }

    /**
     * Writes a multi-variable frequency chart document,
     * one chart per variable and four charts per figure.
     * Uses a picture unit length of 1.0pt.
     */
    public final void writeMultiVariableChart(String fileName, String objectName, DataSet dataSet, 
                                              IntervalBounds[] intervalBoundsArray, 
                                              CountMatrix[] countMatrixArray, double[] values, int classIndex) throws IOException, FileNotFoundException {

        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

        printWriter.println(LatexFormat.comment("Cabecera"));
        printWriter.println(LatexFormat.documentPreamble());

        printWriter.println(LatexFormat.comment("Inicio documento"));
        printWriter.println(LatexFormat.beginDocument());

        // One chart per entry of values; index i pairs values[i] with intervalBoundsArray[i],
        // countMatrixArray[i] and the selected name i.
        int rowCount = values.length;
        int originOffset = 0;
        // Local table with one row per variable and one column per class, filled before any chart
        // is written.
        double[][] countMatrix = new double[rowCount][20];
        Double[] classCounts = new Double[20];

        int i, j;
        for (i = 0; i < rowCount; i++) {
            
            // findInterval runs before the NaN test, so it also receives NaN values; any NaN value
            // or any index of -1 or below turns the whole row into zeros.
            int x = intervalBoundsArray[i].findInterval(values[i]);

            if (Double.isNaN(values[i]) || x <= -1) {
                
                for (j = 0; j < 20; j++) {
                    countMatrix[i][j] = 0;
                }
            } else {
                
                for (j = 0; j < 20; j++) {
                    // Takes column x of the variable's class-by-interval counts: for a value that
                    // falls in interval 3, row i holds getCount(0, 3) through getCount(19, 3).
                    countMatrix[i][j] = countMatrixArray[i].getCount(j, x);
                }
            }
        }

        int row = 5;
        int currentRow = 0;
        boolean firstTime = true;
        int[] pictureYOffsets = new int[] { 420, 280, 140, 0 };

        // With no values the loop never runs, row stays 5, and the document holds only the
        // preamble and the begin and end of the document.
        while (currentRow++ < rowCount) {
            
            for (i = 0; i < 20; i++) {
                // The shared classCounts array is overwritten for every chart, and each chart body
                // is built and printed before the next overwrite.
                classCounts[i] = countMatrix[currentRow - 1][i];
            }

            if (row == 5) { 
                
                printWriter.println(LatexFormat.beginFigure());
                printWriter.println("\\setlength{\\unitlength}{1.0pt}");
                printWriter.println(LatexFormat.beginPicture(540, 700, 50, -175));
 
                row = 1;
            }            

            if (firstTime) { 
                
                printWriter.println(LatexFormat.comment("Título"));
                printWriter.println(LatexFormat.putBoldText(40, 570, "GENERACI\\'ON DE GR\\'AFICOS DEL " + objectName));
                
                firstTime = false;
            }

            // Chart labels come from the same selected-variable order as values, so both must be
            // indexed alike.
            String columnName = dataSet.getSelectedName(currentRow - 1);
            printWriter.println(LatexFormat.putPoint(originOffset, pictureYOffsets[row - 1]) + "{");
            printWriter.println(LatexFormat.beginPicture(421, 130, 0, 0));
            printWriter.println(buildLabeledChartBody(originOffset, 411, 100, columnName, classCounts));
            printWriter.println(LatexFormat.endPicture() + "}");

            // With 6 variables the first figure is closed here after chart 4; charts 5 and 6 leave
            // row at 3, and the block after the loop closes the second figure.
            if (++row == 5) {
                
                printWriter.println(LatexFormat.endPicture());
                printWriter.println(LatexFormat.endFigure());
            }
        }

        if (row != 5) { 
            
            printWriter.println(LatexFormat.endPicture());
            printWriter.println(LatexFormat.endFigure());
        }

        printWriter.println(LatexFormat.endDocument());

        printWriter.close();
    }

    /**
     * Writes a smaller single-variable frequency chart document
     * inside a single figure, using \tiny text and a picture
     * unit length of 0.2pt.
     */
    public final void writeSingleVariableChartSmall(String fileName, String variableName, IntervalBounds intervalBounds, CountMatrix countMatrix) throws IOException, FileNotFoundException {
      
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

        printWriter.println(LatexFormat.comment("Cabecera"));
        printWriter.println(LatexFormat.documentPreamble());

        printWriter.println(LatexFormat.comment("Inicio documento"));
        printWriter.println(LatexFormat.beginDocument());

        // Chart origin offset
        int originOffset = 0;
        // Chart x-axis length
        int xAxisWidth = 411;
        // Chart y-axis height
        int yAxisHeight = 100;

        int row = 5;
        int chartPage = 0;
        boolean firstTime = true;
        double unitLength = 0.2;

        // Interval bounds of the variable
        Double[] chartLineBounds = new Double[40];

        int lineCount, i, j;
        for (j = 0; j < 40; j++) {
            chartLineBounds[j] = intervalBounds.getBound(j);
        }

        // Horizontal line scaling factor
        double horizontalScaleFactor = xAxisWidth / (chartLineBounds[chartLineBounds.length - 1] - chartLineBounds[0]);
    
        // Y offsets of the four charts on a picture
        int[] pictureYOffsets = new int[] { 420, 280, 140, 0 };

        // A single figure wraps every picture in this document, so it is closed only once after
        // the loop, and \tiny applies to all of it.
        printWriter.println(LatexFormat.beginFigure());
        printWriter.println("\\tiny");

        // chartPage runs from 1 to 20 inside the body, as the 1-based class number.
        while (chartPage++ < 20) {
      
            if (row == 5) {
                
                // Concatenating the double prints 0.2, giving a unit length of 0.2pt; it is
                // repeated before each outer picture.
                printWriter.println("\\setlength{\\unitlength}{" + unitLength + "pt}");
                printWriter.println(LatexFormat.beginPicture(540, 550, 50, -175));
            
                row = 1;
            }

            if (firstTime) {
                
                printWriter.println(LatexFormat.comment("Título"));
                printWriter.println(LatexFormat.putBoldText(40, 570, "GENERACI\\'ON DE GR\\'AFICOS DE LA VARIABLE " + variableName));
                                
                firstTime = false;
            }

            Double[] y = new Double[lineCount = IntervalBounds.getIntervalCount()];

            for (i = 0; i < lineCount; i++) {
                y[i] = countMatrix.getCount(chartPage - 1, i);
            }

            printWriter.println(LatexFormat.putPoint(originOffset, pictureYOffsets[row - 1]) + "{");
            printWriter.println(LatexFormat.beginPicture(421, 130, 0, 0));
            printWriter.println(buildSingleChartBody(originOffset, xAxisWidth, yAxisHeight, chartPage, horizontalScaleFactor, chartLineBounds, y));
            printWriter.println(LatexFormat.endPicture() + "}");

            // Only the outer picture is closed here, because the figure stays open until after the
            // loop.
            if (++row == 5) {
          
                printWriter.println(LatexFormat.endPicture());
            }
        }

        // Runs only if the last outer picture holds fewer than four charts.
        if (row != 5) {
        
            printWriter.println(LatexFormat.endPicture());
        }

        printWriter.println(LatexFormat.endFigure());
        printWriter.println(LatexFormat.endDocument());

        printWriter.close();
    }

    /**
     * Writes a smaller multi-variable frequency chart document
     * inside a single figure, using \tiny text and a picture
     * unit length of 0.2pt.
     */
    public final void writeMultiVariableChartSmall(String fileName, String objectName, DataSet dataSet, 
        IntervalBounds[] intervalBoundsArray, CountMatrix[] countMatrixArray, double[] values, int classIndex) throws IOException, FileNotFoundException {
  
        // Same steps as writeMultiVariableChart, except that one figure wraps all pictures and the
        // \tiny and 0.2pt settings apply.
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

        double unitLength = 0.2;

        printWriter.println(LatexFormat.comment("Cabecera"));
        printWriter.println(LatexFormat.documentPreamble());

        printWriter.println(LatexFormat.comment("Inicio documento"));
        printWriter.println(LatexFormat.beginDocument());

        int rowCount = values.length;
        int originOffset = 0;

        double[][] countMatrix = new double[rowCount][20];
        Double[] classCounts = new Double[20];
    
        int i, j;
        for (i = 0; i < rowCount; i++) {
      
            int x;
          
            // As in the larger variant, a NaN value or an index of -1 or below gives the variable
            // an all-zero row of class counts.
            x = intervalBoundsArray[i].findInterval(values[i]);

            if (Double.isNaN(values[i]) || x <= -1) {
        
                for (j = 0; j < 20; j++) {
                    countMatrix[i][j] = 0;
                }
            } else {
        
                for (j = 0; j < 20; j++) {
                    countMatrix[i][j] = countMatrixArray[i].getCount(j, x);
                }
            }
        }

        int row = 5;
        int chartIndex = 0;
        boolean firstTime = true;
        int[] pictureYOffsets = new int[] { 420, 280, 140, 0 };

        printWriter.println(LatexFormat.beginFigure());
        printWriter.println("\\tiny");

        // chartIndex takes 1 to rowCount inside the body; with an empty values array nothing is
        // drawn inside the one figure.
        while (chartIndex++ < rowCount) {
      
            for (i = 0; i < 20; i++) {
                classCounts[i] = countMatrix[chartIndex - 1][i];
            }

            if (row == 5) {
        
                printWriter.println("\\setlength{\\unitlength}{" + unitLength + "pt}");
                printWriter.println(LatexFormat.beginPicture(540, 550, 50, -175));
        
                row = 1;
            }
            
            if (firstTime) { 
        
                printWriter.println(LatexFormat.comment("Título"));
                printWriter.println(LatexFormat.putBoldText(40, 570, "GENERACI\\'ON DE GR\\'AFICOS DEL " + objectName));
             
                firstTime = false;
            }

            String columnName = dataSet.getSelectedName(chartIndex - 1);

            printWriter.println(LatexFormat.putPoint(originOffset, pictureYOffsets[row - 1]) + "{");
            printWriter.println(LatexFormat.beginPicture(421, 130, 0, 0));
            printWriter.println(buildLabeledChartBody(originOffset, 411, 100, columnName, classCounts));
            printWriter.println(LatexFormat.endPicture() + "}");

            if (++row == 5) { 
        
                // The figure stays open here; it is closed once after the loop.
                printWriter.println(LatexFormat.endPicture());
            }
        }
    
        if (row != 5) { 
      
            printWriter.println(LatexFormat.endPicture());
        }

        printWriter.println(LatexFormat.endFigure());
        printWriter.println(LatexFormat.endDocument());

        printWriter.close();
    }
    
    /**
     * Builds the LaTeX picture body for a single-variable chart.
     */
    private String buildSingleChartBody(int xAxisZero, int xAxisWidth, int yAxisHeight, int chartIndex, double scaleFactor, 
                                        Double[] lineValues, Double[] frequencyCounts) {

        // Pieces are appended in a fixed order, each preceded by a LaTeX comment naming the chart,
        // with the thickLines output placed just before the step line.
        String chartElements = "";

        chartElements = chartElements + LatexFormat.comment("Ejes de coordenadas del gráfico " + chartIndex + "\n");
        // Axis lengths are the chart extents plus 10, so a 411 by 100 chart gets a 421 by 110
        // axis.
        chartElements = chartElements + axisLine(xAxisZero, xAxisWidth + 10, yAxisHeight + 10);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del gráfico " + chartIndex + "\n");
        // The label reads C with the 1-based class number as subscript, placed at (5, 100).
        chartElements = chartElements + classLabel(chartIndex, 5, xAxisZero + 100);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 10 del eje X del gráfico " + chartIndex + "\n");
        // Eight intervals give nine marks, 411 / 8 = 51.375 units apart.
        chartElements = chartElements + xTicks(xAxisWidth, xAxisZero, 8);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 5 del eje X del gráfico " + chartIndex + "\n");
        // Small ticks fall at the real interval boundaries, which are not evenly spaced like the
        // major ticks.
        chartElements = chartElements + intervalTicks(scaleFactor, lineValues, xAxisZero);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del eje X del gráfico " + chartIndex + "\n");
        // Only the first and last bounds are passed, and the labels in between are interpolated
        // from them.
        chartElements = chartElements + xAxisLabels(xAxisZero, lineValues[0], lineValues[(lineValues.length - 1)], xAxisWidth);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 10 del eje Y del gráfico " + chartIndex + "\n");
        chartElements = chartElements + yTicks(yAxisHeight, xAxisZero);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del eje Y del gráfico " + chartIndex + "\n");
        // Marks each nonzero count's height on the y axis, so the levels the step line reaches can
        // be read off the axis.
        chartElements = chartElements + barLines(frequencyCounts, xAxisZero);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 5 del eje Y del gráfico " + chartIndex + "\n");
        // Y labels run 0 to 100 in steps of 25, meaning counts scaled by 100 over the 100-unit
        // y axis.
        chartElements = chartElements + yAxisLabels(xAxisZero, 0, 25, yAxisHeight);
     
        chartElements = chartElements + LatexFormat.thickLines();
        chartElements = chartElements + LatexFormat.comment("Función de pertenencia del gráfico " + chartIndex + "\n");
        // The step line uses the same scale factor as the interval ticks, so its steps line up
        // with those ticks.
        chartElements = chartElements + membershipPolyline(lineValues, frequencyCounts, xAxisZero, scaleFactor);
     
        return chartElements;
    }

    /**
     * Builds the LaTeX picture body for one variable in a multi-variable chart.
     */
    private String buildLabeledChartBody(int xAxisZero, int xAxisWidth, int yAxisHeight, String chartLabel, Double[] frequencyCounts) {

        String chartElements = "";

        chartElements = chartElements + LatexFormat.comment("Ejes de coordenadas del gráfico " + chartLabel + "\n");
        chartElements = chartElements + axisLine(xAxisZero, xAxisWidth + 10, yAxisHeight + 10);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del gráfico " + chartLabel + "\n");
        // The variable name replaces the class label used in single-variable charts.
        chartElements = chartElements + textLabel(chartLabel, 5, xAxisZero + 100);

        // The x axis counts classes here, and this label sits below its right end at (380, -30).
        chartElements = chartElements + textLabel("CLASE", 380, -30);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 10 del eje X del gráfico " + chartLabel + "\n");
        // Twenty intervals give 21 marks spaced 411 / 20 = 20.55 units apart, the same spacing
        // valueBars uses.
        chartElements = chartElements + xTicks(xAxisWidth, xAxisZero, 20);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del eje X del gráfico " + chartLabel + "\n");
        // Class numbers 1 to 20 sit under the bar positions.
        chartElements = chartElements + classNumberLabels(xAxisZero, xAxisWidth);

        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 10 del eje Y del gráfico " + chartLabel + "\n");
        chartElements = chartElements + yTicks(yAxisHeight, xAxisZero);

        chartElements = chartElements + LatexFormat.comment("Etiquetas del eje Y del gráfico " + chartLabel + "\n");
        chartElements = chartElements + barLines(frequencyCounts, xAxisZero);
        
        chartElements = chartElements + LatexFormat.comment("Graduación de tamaño 5 del eje Y del gráfico " + chartLabel + "\n");
        chartElements = chartElements + yAxisLabels(xAxisZero, 0, 25, yAxisHeight);
    
        chartElements = chartElements + LatexFormat.thickLines();
        chartElements = chartElements + LatexFormat.comment("Función de pertenencia del gráfico " + chartLabel + "\n");
    
        // Bars instead of a step line, because here each x position is a class rather than a value
        // range.
        chartElements = chartElements + valueBars(frequencyCounts, xAxisZero);
      
        return chartElements;
    }

    /**
     * Places a class label (C_n) at the specified position.
     */
    private String classLabel(int classNumber, int x, int y) {
        
        // The class number goes into a math-mode subscript of a calligraphic C, for example C with
        // subscript 3 for the third class.
        String label = LatexFormat.putPoint(x, y) + "{${\\cal C}_{" + classNumber + "}$}\n";

        return label;
    }

    /**
     * Places a text label at the specified position.
     */
    private String textLabel(String text, int x, int y) {
   
        // The text is wrapped in dollar signs, so LaTeX sets it in math mode.
        String label = LatexFormat.putPoint(x, y) + "{$" + text + "$}\n";

        return label;
    }

    /**
     * Draws the L-shaped axis lines.
     */
    private String axisLine(int yAxisOffset, double width, double height) {
   
        // Both lines start from the same put point (width, offset): one runs left across the full
        // width and the other runs up by height.
        String line = LatexFormat.putPoint(width, yAxisOffset) + " {\\line(-1,0){" + width + "}\\line(0,1){" + height + "}}\n";

        return line;
    }

    /**
     * Generates the x-axis tick marks.
     */
    private String xTicks(double xAxisWidth, int yAxisOffset, int majorTickCount) {
     
        String ticks = "";
        int i;
        for (i = 0; i <= majorTickCount; i++) {
        
            // The double width gives fractional spacing; each mark starts 10 units below the
            // offset and is drawn upward 10 units with direction (0, 1).
            ticks = ticks + LatexFormat.putPoint(xAxisWidth / majorTickCount * i, yAxisOffset - 10);
            ticks = ticks + LatexFormat.lineSegment(0, 1, 10);
        }

        return ticks;
    }

    /**
     * Generates small x-axis tick marks at interval boundaries.
     */
    private String intervalTicks(double scaleFactor, Double[] boundValues, int yAxisOffset) {
      
        // runningTotal holds the distance of the current bound from the first one, so ticks land
        // at (bound[i+1] - bound[0]) * scaleFactor and none is drawn at the origin. Repeated
        // bounds give a zero delta and are skipped, so no tick is drawn twice: bounds 0, 2, 2, 5
        // with scale 10 give ticks at 20 and 50.
        double runningTotal = 0;
        double delta = 0;
        String ticks = "";
      
        int i;
        for (i = 0; i < boundValues.length - 1; i++) {

            if ((delta = boundValues[i + 1] - 
                         boundValues[i]) != 0) {
            
                runningTotal = runningTotal + delta;
                ticks = ticks + LatexFormat.putPoint(runningTotal * scaleFactor, yAxisOffset - 5);
                ticks = ticks + LatexFormat.lineSegment(0, 1, 5);
            }
        }

        return ticks;
    }

    /**
     * Generates the x-axis numeric labels.
     */
    private String xAxisLabels(int yAxisOffset, double minBound, double maxBound, double xAxisWidth) {
    
        // Working in hundredths rounds the labels to two decimals. For bounds 0.0 and 1.0 the
        // values are 0 and 100 and the step is round(12.5) = 13, so labels read 0.0, 0.13, 0.26
        // and on to 0.91.
        long minValue = Math.round(minBound * 100.0D);
        long maxValue = Math.round(maxBound * 100.0D);
         
        String axisLabels = "";

        long labelStep = Math.round((maxValue - minValue) / 8.0D);

        for (int i = 0; i <= 7; i++) {
        
            // Labels sit 20 units below the offset and 5 units left of each major tick, so they
            // line up roughly under it.
            axisLabels = axisLabels + LatexFormat.putPoint(xAxisWidth / 8.0D * i - 5.0D, yAxisOffset - 20);
            axisLabels = axisLabels + "{" + (minValue + labelStep * i) / 100.0D + "}\n";
        }

        // The ninth label uses maxValue itself rather than adding a ninth step, so the last label
        // always shows the exact upper bound in hundredths.
        axisLabels = axisLabels + LatexFormat.putPoint(xAxisWidth / 8.0D * 8.0D - 5.0D, yAxisOffset - 20);
        axisLabels = axisLabels + "{" + maxValue / 100.0D + "}\n";
        
        return axisLabels;
    }

    /**
     * Generates class numbers along the x-axis.
     */
    private String classNumberLabels(int yAxisOffset, double xAxisWidth) {
    
        String labels = "";

        for (int i = 1; i <= 20; i++) {
            
            // Class i sits at 20.55 * i - 5, so class 1 is at 15.55 and class 20 at 406, just left
            // of each bar.
            labels = labels + LatexFormat.putPoint(xAxisWidth / 20.0D * i - 5.0D, yAxisOffset - 20);
            labels = labels + "{" + i + "}\n";
        }

        return labels;
    }

    /**
     * Generates the y-axis numeric labels.
     */
    private String yAxisLabels(int yAxisOffset, int startLabel, int labelSpacing, double yAxisHeight) {
    
        String axisLabels = "";
        int labelValue = startLabel;
        // Wider labels are pushed farther left: the one-digit 0 at -20, the two-digit labels at
        // -25 and 100 at -30.
        int[] labelXOffsets = new int[] { -20, -25, -25, -25, -30 };

        for (int i = 0; i <= 4; i++) {
            
            // On a 100-unit axis the labels sit at -5, 20, 45, 70 and 95, 5 units below the ticks
            // at 0, 25, 50, 75 and 100.
            axisLabels = axisLabels + LatexFormat.putPoint(labelXOffsets[i], yAxisOffset - 5 + yAxisHeight / 4.0D * i);
            axisLabels = axisLabels + "{" + labelValue + "}\n";

            // With a start of 0 and spacing of 25 the labels read 0, 25, 50, 75 and 100.
            labelValue += labelSpacing;
        }

        return axisLabels;
    }

    /**
     * Generates the y-axis tick marks.
     */
    private String yTicks(double yAxisHeight, int yAxisOffset) {
      
        String ticks = "";

        for (int i = 0; i <= 4; i++) {
     
            // Five marks on the 100-unit axis at heights 0, 25, 50, 75 and 100, each running
            // rightward from x = -10 to the axis.
            ticks = ticks + LatexFormat.putPoint(-10, yAxisOffset + yAxisHeight / 4.0D * i);
            ticks = ticks + LatexFormat.lineSegment(1, 0, 10);
        }

        return ticks;
    }

    /**
     * Marks each non-zero frequency on the y-axis.
     */
    private String barLines(Double[] frequencyCounts, int yAxisOffset) {
      
        String barLines = "";

        for (int i = 0; i < frequencyCounts.length - 1; i++) {
            
            // The Double is unboxed for the comparison, so exact zeros get no mark; a count of
            // 0.37 is marked 37 units above the offset.
            if (frequencyCounts[i] != 0) {
             
                barLines = barLines + LatexFormat.putPoint(-5, yAxisOffset + frequencyCounts[i] * 100.0D);
                barLines = barLines + LatexFormat.lineSegment(1, 0, 5);
            }
        }

        return barLines;
    }

    /**
     * Draws a polyline representing the membership function.
     */
    private String membershipPolyline(Double[] lineValues, Double[] frequencyCounts, int 
    													yAxisOffset, double scaleFactor) {
     
        double currentXPosition = 0;
        double nextWidth = 0;
        
        double stepHeight;
        String membershipLine = null;
       
        // The step line starts at x = 0 at the first count's height and runs for the width of the
        // first interval.
        double stepWidth = lineValues[1] - lineValues[0];
      
        membershipLine = LatexFormat.putPoint(0, yAxisOffset + frequencyCounts[0] * 100.0D);
        membershipLine = membershipLine + LatexFormat.lineSegment(1, 0, stepWidth * scaleFactor);
      
        // Each pass draws the riser at the start of interval j, from the previous height to the
        // new one, then a run across that interval's width. With bounds 0, 1, 3, 4, counts 0.2 and
        // 0.5 and scale 10: the first run goes from (0, 20) right by 10, then the pass for j = 1
        // rises at x = 10 from 20 to 50 and runs right by 20.
        for (int j = 1; j < frequencyCounts.length; j++) {
      
            stepHeight = frequencyCounts[j] - 
        			      frequencyCounts[(j - 1)];
            stepWidth = lineValues[j] - lineValues[(j - 1)];
       
            nextWidth = lineValues[(j + 1)] - lineValues[j];
        
            currentXPosition += stepWidth;
        
            // The segment takes a direction and a nonnegative length, so falls use direction (0,
            // -1) and the absolute height.
            if (stepHeight >= 0.0D) {
                membershipLine = membershipLine + LatexFormat.putPoint(currentXPosition * scaleFactor, yAxisOffset + frequencyCounts[(j - 1)] * 100.0D);
                membershipLine = membershipLine + LatexFormat.lineSegment(0, 1, stepHeight * 100.0D);
            } else {
                membershipLine = membershipLine + LatexFormat.putPoint(currentXPosition * scaleFactor, yAxisOffset + frequencyCounts[(j - 1)] * 100.0D);
                membershipLine = membershipLine + LatexFormat.lineSegment(0, -1, Math.abs(stepHeight * 100.0D));
            }
            membershipLine = membershipLine + LatexFormat.putPoint(currentXPosition * scaleFactor, yAxisOffset + frequencyCounts[j] * 100.0D);
            membershipLine = membershipLine + LatexFormat.lineSegment(1, 0, nextWidth * scaleFactor);
        }
      
        return membershipLine;
    }

    /**
     * Draws a vertical value bar for each class.
     */
    private String valueBars(Double[] frequencyCounts, int yAxisOffset) {
     
        String valueBars = "";
        
        // Bar i stands at x = 20.55 * i for class i - 1, with a height of count * 100; a zero
        // count still emits a zero-length segment.
        for (int i = 1; i <= 20; i++) {
            
            valueBars = valueBars + LatexFormat.putPoint(20.55D * i, yAxisOffset);
            valueBars = valueBars + LatexFormat.lineSegment(0, 1, frequencyCounts[(i - 1)] * 100.0D);
        }

        return valueBars;
    }
}
