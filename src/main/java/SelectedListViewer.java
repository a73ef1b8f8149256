/**
 * Lists the selected variables' names and waits for Enter. When none or all are selected, it shows
 * only a message and lists nothing.
 */
public final class SelectedListViewer {

   public SelectedListViewer (DataSet dataset) throws DataFormatException {
		Menu  menu = new Menu();

      int selectedCount = dataset.getSelectedCount();

      if (selectedCount == 0) {
         menu.showMessage("No hay ninguna variable seleccionada.");
         return;
      } else
         if (selectedCount == dataset.getVariableCount()) {
            menu.showMessage("Todas las variables estan seleccionadas.");
            return;
         }
		for (int j=0; j<selectedCount; j++)
			menu.addOption(dataset.getSelectedName(j), true);
		menu.display();
		menu.waitForEnter();
	}
}
