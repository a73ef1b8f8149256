/**
 * Lists either every variable name or only the selected ones, then a final Salir entry, and
 * records the index chosen. So Salir's index equals the number of names listed.
 */
public final class VariableChooser {
	int selectedIndex;


	public VariableChooser(DataSet d, boolean allVariables) throws DataFormatException {
		Menu  menu = new Menu();

      if (allVariables)
			addVariableNames(d, menu);
		else
			addSelectedNames(d, menu);

		menu.addOption("Salir",true);

		menu.display();

		selectedIndex = menu.readOption();
	}


	private void addVariableNames(DataSet d, Menu m) {
		for (int j=0; j<d.getVariableCount(); j++)
			m.addOption(d.getName(j),true);
	}


	private void addSelectedNames(DataSet d, Menu m) {
		for (int j=0; j<d.getSelectedCount(); j++)
			m.addOption(d.getSelectedName(j), true);
	}


	public final int getSelectedIndex() {
		return selectedIndex;
   }

}
