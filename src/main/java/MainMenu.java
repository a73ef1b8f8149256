/*
 * Runs the program's main loop and holds the state later steps share: the training dataset, its
 * interval bounds and its count matrices. Options are enabled in sequence, so each step follows
 * the one it depends on. Loading enables selection, and selection with at least one variable
 * enables intervals. Intervals enable matrices, and matrices enable rules, charts and validation.
 * Reloading disables every later step, and reselecting disables all steps after intervals.
 */
import java.io.IOException;


public final class MainMenu {
   private DataSet         dataset;
   private IntervalBounds[]      intervals;
   private CountMatrix[]      matrices;

   public MainMenu() throws DataFormatException, IOException {
      Menu        menu = new Menu();
      boolean     endMenu=false;

      menu.setTitle("Programa Ciadec", true);
      menu.addOption("Escoger ficheros de entrada",true);
      menu.addOption("Seleccionar variables", false);
      menu.addOption("Generar intervalos", false);
      menu.addOption("Generar matrices", false);
      menu.addOption("Generar reglas", false);
      menu.addOption("Generar graficos", false);
      menu.addOption("Validacion del sistema de reglas", false);
      menu.addOption("Salir", true);

      do {
         menu.display();
         switch (menu.readOption()) {
            case 0:
               // Null after a cancelled load, which disables option 2.
               dataset = (new DatasetLoader("Entrenamiento")).getDataset();
               menu.setOptionEnabled(1,dataset != null);
               menu.setOptionEnabled(2,false);
               menu.setOptionEnabled(3,false);
               menu.setOptionEnabled(4,false);
               menu.setOptionEnabled(5,false);
               menu.setOptionEnabled(6,false);

               break;

            case 1:
               new SelectionMenu(dataset);
               // Selection may leave zero variables, and then intervals stay disabled.
               if (dataset.getSelectedCount() > 0){
                  menu.setOptionEnabled(2,true);
               } else
                  menu.setOptionEnabled(2,false);
               menu.setOptionEnabled(3,false);
               menu.setOptionEnabled(4,false);
               menu.setOptionEnabled(5,false);
               menu.setOptionEnabled(6,false);

               break;

             case 2: {
               IntervalTableWriter intervalWriter = new IntervalTableWriter();
               intervals = intervalWriter.fillIntervals(dataset);
               // Enables the matrix step, which reads these intervals.
               menu.setOptionEnabled(3,true);
               if (menu.askYesNo("Generar ficheros con intervalos?"))
                intervalWriter.writeTables(dataset);
               menu.waitForEnter();
               break; }

            case 3: {
               FrequencyTableExporter exporter = new FrequencyTableExporter();
               // Built from the dataset's current selection and the intervals from option 2, so
               // both must come from the same selection.
               matrices = exporter.computeCounters(dataset, intervals);
               if (menu.askYesNo("Generar ficheros para las variables seleccionadas?"))
                  exporter.writeAllTables(dataset);



               menu.setOptionEnabled(4,true);
               menu.setOptionEnabled(5,true);
               menu.setOptionEnabled(6,true);
               menu.waitForEnter();
               break; }

            case 4: {
               if (menu.askYesNo("Generar reglas para las variables seleccionadas?")) {
                  RuleReportWriter ruleWriter = new RuleReportWriter();
                  ruleWriter.writeReports(dataset, intervals, matrices);
               }
               menu.waitForEnter();
               break; }

            case 5: {
               new GraphMenu(dataset, intervals, matrices);
               break; }

            case 6: {
               // Charts and criteria get the shared arrays, and their own test-set loads never
               // replace the training dataset.
               new CriteriaMenu(dataset, intervals, matrices);
               break; }

            case 7: {
                  // Ends the do-while, so the constructor returns once the user exits.
                  endMenu=true;
                  break;
               }
         }

      } while (!endMenu);

   }

}
