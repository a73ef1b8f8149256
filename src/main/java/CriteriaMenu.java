/*
 * Offers three classification criteria that score a test set against the training intervals and
 * matrices, and hands report writing to ClassifierReporter. Each criterion first loads the test
 * set through DatasetLoader and stops if that yields null. The return option has no case, so it
 * just leaves the switch. Under maximum probability, incidence tables for the training set may
 * come first, then up to four optional probability files and a per-row summary.
 */
import java.io.IOException;


public final class CriteriaMenu {

   public CriteriaMenu(DataSet dataset, IntervalBounds[] interval, CountMatrix[] matrix) throws DataFormatException,
      IOException {

      DataSet            prueba;

      Menu gmenu = new Menu();
      ClassifierReporter cr = new ClassifierReporter();
      gmenu.setTitle("Tipo de grafico",false);
      gmenu.addOption("Criterio de máxima probabilidad",true);
      gmenu.addOption("Criterio de votación",true);
      gmenu.addOption("Criterio de suma máxima",true);
      gmenu.addOption("Volver al Menú Principal",true);

      gmenu.display();

      switch (gmenu.readOption()) {

         case 0:
            if (gmenu.askYesNo("Generar tablas de coincidencias del conjunto de entrenamiento?")) {
               // interval and matrix are indexed by position among selected variables, so each
               // array needs at least getSelectedCount entries.
               for (int v=0; v<dataset.getSelectedCount(); v++) {
                  cr.countIncidences(v, dataset, interval[v], matrix[v]);
               }
            }

            // The training incidences are written before the test set is loaded, so they are
            // produced even if that load is cancelled.
            prueba = new DatasetLoader("prueba").getDataset();
            if (prueba == null)
               break;

            boolean flagFrequency      = gmenu.askYesNo("Generar fichero con todas las probabilidades?");
            boolean flagNonZeroFrequency   = gmenu.askYesNo("Generar fichero con probabilidades distintas de cero?");
            boolean flagMaxFrequency      = gmenu.askYesNo("Generar fichero con probabilidades maximas?");
            boolean flagCounterIncidences = gmenu.askYesNo("Generar fichero de coincidencias?");

            // The reporter runs only when at least one file was requested, and the four flags tell
            // it which files to write.
            if ( ( flagFrequency || flagNonZeroFrequency || flagMaxFrequency || flagCounterIncidences) ) {
               cr.writeProbabilityReports(flagFrequency, flagNonZeroFrequency, flagMaxFrequency, flagCounterIncidences, dataset, prueba,
                                         interval, matrix);
            }

            if( gmenu.askYesNo("Generar resultados globales por individuo?") ) {
               cr.writeMaxProbability(dataset, prueba, interval, matrix);
            }
            break;

         case 1: prueba = (new DatasetLoader("prueba")).getDataset();
            if (prueba == null)
               break;
            if( gmenu.askYesNo("Generar fichero con las votaciones?") ) {
               cr.writeVoteCriterion(true, dataset, prueba, interval, matrix);
            }
            break;

         case 2: prueba = (new DatasetLoader("prueba")).getDataset();
            if (prueba == null)
               break;
            if ( gmenu.askYesNo("Generar fichero con las sumas maximas?") ) {
               cr.writeSumCriterion(true, dataset, prueba, interval, matrix);
            }
            break;
      }

   }

}
