/*
 * Lets the user pick a LaTeX chart type and writes it through LatexReportWriter. Single-variable
 * charts use one selected variable's intervals and matrix, and the file is named after the
 * variable. Multivariable charts load a test set, align its selected variables with the training
 * set, and then write one file per test row. Each row's values and class are passed along with the
 * training intervals and matrices.
 */
import java.io.FileNotFoundException;
import java.io.IOException;


public final class GraphMenu {

   public GraphMenu(DataSet dataset, IntervalBounds[] interval, CountMatrix[] matrix) throws DataFormatException,
      IOException, FileNotFoundException {
      int               v;
      String            vName;
      int               j;
      Menu              gmenu = new Menu();
      LatexReportWriter chartWriter = new LatexReportWriter();
      VariableChooser   chooser;
      DataSet           prueba;
      ClassifiedRow     row;

      int opc = -1;
      gmenu.setTitle("Tipo de grafico", false);
      gmenu.addOption("Grafico de distribucion condicionado a clases", true);
      gmenu.addOption("Grafico de distribucion condicionado a clases MINI", true);
      gmenu.addOption("Grafico multivariable", true);
      gmenu.addOption("Grafico multivariable MINI", true);
      gmenu.addOption("Volver al Menú Principal", true);

      gmenu.display();

      switch (gmenu.readOption()) {
         // Cases fall through in pairs. The first of each pair sets opc to 0 for full size, and
         // the second sets 1 for small only while opc is still -1.
         case  0: opc = 0;
         case  1: if (opc == -1) {opc = 1;}
               chooser = new VariableChooser(dataset, false);
               // The chooser's trailing Salir entry has index getSelectedCount. That index, or any
               // higher one, writes nothing and reaches the break.
               v = chooser.getSelectedIndex();
               // The chooser lists the selected variables, so v is a position among them.
               if (v<dataset.getSelectedCount()) {
                  vName = dataset.getSelectedName(v);
                  gmenu.printMessage("Generado grafico en LaTex para la variable " + vName);
                  if (opc == 0) {
                     chartWriter.writeSingleVariableChart(vName + ".tex", vName, interval[v], matrix[v]);
                  } else if (opc == 1) {
                     chartWriter.writeSingleVariableChartSmall(vName + ".tex", vName, interval[v], matrix[v]);
                  }
                  gmenu.waitForEnter();
                  return;
               }

               break;
         case  2: opc = 0;
         case  3: if (opc == -1) {opc = 1;}

               prueba = new DatasetLoader("prueba").getDataset();
               // A cancelled load returns null.
               if (prueba == null)
                  break;
               // Selects the training set's selected variables so each row lines up with the arrays.
               new ClassifierReporter().registerData(dataset, prueba);
               // Rewinds so reading starts at the first test row, whatever earlier reads did.
               prueba.rewind();

               j=0;
               while (prueba.hasNextRow()){
                  row = prueba.readRow();
                  if (opc == 0) {
                     // j counts the rows read, so the first row goes to obj1.oxcv.tex with the
                     // title OBJETO 1.
                     String nombre = "obj" + (j + 1) + ".oxcv.tex";
                     gmenu.printMessage("Generando el fichero " + nombre);
                     chartWriter.writeMultiVariableChart( nombre, "OBJETO " + (j + 1), prueba, interval, matrix, row.getValues(), row.getClassIndex() );
                  } else if (opc == 1) {
                     String nombre = "objMini" + (j + 1) + ".oxcv.tex";
                     gmenu.printMessage("Generando el fichero " + nombre);
                     chartWriter.writeMultiVariableChartSmall( nombre, "OBJETO " + (j + 1), prueba, interval, matrix, row.getValues(), row.getClassIndex() );
                  }
                  j++;
               }
               break;
      }
   }

}
