/*
 * Drives the whole program through typed menu sessions and checks both the printed menus and the
 * report files that each step leaves in the working directory. Most tests write small tables with
 * tables(), build a session from TypedSession.prepared (load, select all, intervals, matrices),
 * then append the keys for one later step and 8 to leave. Files with fixed names (numObjeto.*,
 * obj*.oxcv.tex) are deleted before a run, so finding them afterwards shows that this run wrote
 * them. Each train table gives every class two rows, so each class's values form a small, separate
 * range per variable.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * One typed session a job, from the main menu as Ciadec.main opens it; every job reads back the
 * files it wrote in the working directory. Each test names its variables apart.
 */
class CiadecJobsTest {

   /** Writes p.train and p.test, whose variables are px and py, class last. */
   private static void tables(String p) throws IOException {
      String names = p + "x " + p + "y clase\n";
      // Each class holds two neighbouring values per variable, so the x bounds are 1 to 6 and the
      // y bounds are 10, 11, 20, 21, 30, 31.
      TypedSession.write(p + ".train", names + "1 10 C1\n2 11 C1\n3 20 C2\n4 21 C2\n5 30 C3\n6 31 C3\n");
      // Test object 3 is labelled C1, but its x of 5.5 lies in C3's range (5, 6] and its y of 99
      // lies beyond every bound; the validation tests rely on both facts.
      TypedSession.write(p + ".test", names + "1.5 10.5 C1\n3.5 20.5 C2\n5.5 99 C1\n");
   }

   private static String testTable(String p) {
      // Answers the prompt for the test table the same way a load is answered: file name, then s,
      // then 2.
      return p + ".test\ns\n2\n";
   }

   private static void deleteAll(String... files) throws IOException {
      // Missing files are ignored, so a first run on a clean directory also works.
      for (String f : files)
         Files.deleteIfExists(Path.of(f));
   }

   @Test
   void startShowsTheMenuWithLaterStepsOffAndExits() {
      // Typing 8 alone leaves at once; before any load, only options 1 and 8 are shown without
      // brackets.
      String out = TypedSession.run("8\n");
      assertTrue(out.contains("Programa Ciadec\n---------------\n 1.- Escoger ficheros de entrada\n[2.- Seleccionar variables]"));
      assertTrue(out.contains("[7.- Validacion del sistema de reglas]\n 8.- Salir"));
   }

   @Test
   void loadWithAClassFileEnablesSelection() throws IOException {
      // Answering n means there is no names line, and 4 then asks for a class file whose blank
      // first line is skipped; "(1)" shows that a value may be wrapped in parentheses.
      TypedSession.write("j2.data", "(1) 10\n2 11\n3 20\n4 21\n");
      TypedSession.write("j2.classes", "\nC1\nC1\nC2\nC2\n");
      String out = TypedSession.run("1\nj2.data\nn\n4\nj2.classes\n2\n3\n\n6\n3\ns\n\n8\n");
      assertTrue(out.contains(" 2.- Seleccionar variables\n[3.- Generar intervalos]"));
      // The unnamed second column is reported as NONAME1; its values 10, 11 (C1) and 20, 21 (C2)
      // give bounds 10, 11, 20, 21, so I1 is closed and the later intervals are open on the left.
      assertTrue(TypedSession.read("NONAME1.iks").contains("I1: [10.00, 11.00]\n\tI2: (11.00, 20.00]\n\tI3: (20.00, 21.00]"));
   }

   @Test
   void selectionMenuViewsAddsAndRemovesVariables() throws IOException {
      tables("j3");
      // In the selection menu, 3 selects all and 5 clears; 1 then views the empty list. After 3
      // selects all again, 4 then 1 drops the first position, and 1 views the result, so only j3y
      // is left; 6 returns.
      String out = TypedSession.run("1\nj3.train\ns\n2\n2\n3\n\n5\n\n1\n\n3\n\n4\n1\n1\n\n6\n3\ns\n\n8\n");
      assertTrue(out.contains("No hay ninguna variable seleccionada."));
      assertTrue(out.contains(" 1.- j3y\nPulse ENTER"));
      assertTrue(new File("j3y.iks").exists());
      assertFalse(new File("j3x.iks").exists());
   }

   @Test
   void subsetOfVariablesKeepsTheirNamesValuesAndCharts() throws IOException {
      TypedSession.write("sub.train", "sa sb sc sd clase\n1 10 100 5 C1\n2 11 110 6 C1\n3 20 200 7 C2\n4 21 210 8 C2\n");
      TypedSession.write("sub.test", "sa sb sc sd clase\n1 10 105 7.5 C1\n");
      deleteAll("obj1.oxcv.tex");
      // Adds variables 1, 3 and 4 one at a time with 2, then removes position 1 with 4, so only sc
      // and sd stay selected for every later step.
      String select = "2\n2\n1\n2\n3\n2\n4\n4\n1\n6\n";
      String out = TypedSession.run("1\nsub.train\ns\n2\n" + select + "3\ns\n\n4\ns\n\n5\ns\n\n6\n1\n2\n\n6\n3\nsub.test\ns\n2\n8\n");
      for (String name : new String[] {"sa", "sb"})
         assertFalse(new File(name + ".iks").exists() || new File(name + ".dci").exists() || new File(name + ".src.tex").exists());
      assertTrue(TypedSession.read("sc.iks").contains("I1: [100.00, 110.00]"));
      // sd's C1 values 5, 6 and C2 values 7, 8 put 7 alone in (6, 7], hence the rule to C2.
      assertTrue(TypedSession.read("sd.srr.tex").contains("(6.0,7.0] \\stackrel{1.0}{\\longrightarrow}C2"));
      // The chart menu numbers only the selected variables, with 3 to leave.
      assertTrue(out.contains(" 1.- sc\n 2.- sd\n 3.- Salir"));
      assertTrue(new File("sd.tex").exists());
      String chart = TypedSession.read("obj1.oxcv.tex");
      assertTrue(chart.contains("{$sc$}") && chart.contains("{$sd$}"));
      assertFalse(chart.contains("{$sa$}"));
   }

   @Test
   void intervalsWriteTheirTables() throws IOException {
      tables("j4");
      // x's bounds are 1 to 6, and the remaining bounds through index 39 repeat the last value 6,
      // so the tail intervals such as I39 read (6, 6].
      TypedSession.run("1\nj4.train\ns\n2\n2\n3\n\n6\n3\ns\n\n8\n");
      String iks = TypedSession.read("j4x.iks");
      assertTrue(iks.contains("\tI1: [1.00, 2.00]\n\tI2: (2.00, 3.00]\n"));
      assertTrue(iks.contains("\tI39: (6.00, 6.00]\n"));
   }

   @Test
   void matricesWriteClassFrequenciesPerInterval() throws IOException {
      tables("j5");
      // Each row gives the class shares of one interval: I1 [1, 2] holds only C1's 1 and 2, I2 (2,
      // 3] holds only C2's 3, and I5 (5, 6] holds only C3's 6.
      TypedSession.run("1\nj5.train\ns\n2\n2\n3\n\n6\n3\nn\n\n4\ns\n\n8\n");
      String dci = TypedSession.read("j5x.dci");
      assertTrue(dci.contains("\tI1\t1.000\t0.000\t0.000\t"));
      assertTrue(dci.contains("\tI2\t0.000\t1.000\t0.000\t"));
      assertTrue(dci.contains("\tI5\t0.000\t0.000\t1.000\t"));
   }

   @Test
   void rulesWriteFullAndReducedSystems() throws IOException {
      tables("j6");
      // The reduced system numbers one rule per interval, and r_4 is (21, 30], which holds only
      // C3's 30.
      TypedSession.run(TypedSession.prepared("j6.train") + "5\ns\n\n8\n");
      String full = TypedSession.read("j6y.src.tex");
      assertTrue(full.contains("$ r_{1,1}: \\ x_{j6y,i}\\in\n[10.0,11.0] \\stackrel{1.0}{\\longrightarrow}C1$"));
      assertTrue(TypedSession.read("j6y.srr.tex").contains("$ r_{4}: \\ x_{j6y,i}\\in\n(21.0,30.0] \\stackrel{1.0}{\\longrightarrow}C3$"));

      // With all 20 classes, the 39th interval (20, 21] holds class 20's largest value.
      StringBuilder all = new StringBuilder("j6z clase\n21 C20\n");
      // C1 to C19 each give equal min and max c, while C20 gives 20 and 21, so the 40 sorted
      // bounds run 1, 1, ..., 19, 19, 20, 21.
      for (int c = 1; c <= 20; c++)
         all.append(c).append(" C").append(c).append('\n');
      TypedSession.write("j6z.train", all.toString());
      TypedSession.run(TypedSession.prepared("j6z.train") + "5\ns\n\n8\n");
      assertTrue(TypedSession.read("j6z.srr.tex").contains("$ r_{39}: \\ x_{j6z,i}\\in\n(20.0,21.0] \\stackrel{1.0}{\\longrightarrow}C20$"));
   }

   @Test
   void singleVariableChartsFullAndMini() throws IOException {
      tables("j7");
      // 6, 1, 1 writes the full chart of variable 1 (j7x), and 6, 2, 2 writes the small-print
      // chart of variable 2 (j7y); the two are told apart by \tiny.
      TypedSession.run(TypedSession.prepared("j7.train") + "6\n1\n1\n\n6\n2\n2\n\n8\n");
      String full = TypedSession.read("j7x.tex");
      assertTrue(full.contains("GR\\'AFICOS DE LA VARIABLE j7x"));
      assertTrue(full.contains("\\usepackage[dvips]{rotating}"));
      assertFalse(full.contains("\\tiny"));
      assertTrue(TypedSession.read("j7y.tex").contains("\\tiny"));
   }

   @Test
   void multiVariableChartsForEachTestObject() throws IOException {
      tables("j8");
      deleteAll("obj3.oxcv.tex", "objMini3.oxcv.tex");
      // Options 6/3 and 6/4 each take the test table and write a chart per test object; only
      // object 3 is checked.
      TypedSession.run(TypedSession.prepared("j8.train") + "6\n3\n" + testTable("j8") + "6\n4\n" + testTable("j8") + "8\n");
      String chart = TypedSession.read("obj3.oxcv.tex");
      assertTrue(chart.contains("GR\\'AFICOS DEL OBJETO 3"));
      // j8x = 5.5 lies in class 3's interval; j8y = 99 lies outside every interval.
      assertTrue(chart.contains("\\put(61.650000000000006, 0){\\line(0, 1){100.0}}"));
      // A split into two parts means exactly one full-height bar, which belongs to j8x.
      assertEquals(2, chart.split("\\{\\\\line\\(0, 1\\)\\{100.0\\}\\}", -1).length);
      // The small chart still names j8y even though j8y has no bar.
      assertTrue(TypedSession.read("objMini3.oxcv.tex").contains("{$j8y$}"));
   }

   @Test
   void maximumProbabilityCriterionWritesEveryReport() throws IOException {
      tables("j9");
      deleteAll("numObjeto.pmx");
      // 7 then 1 answers s, takes the test table, and then answers s to each report question that
      // follows.
      TypedSession.run(TypedSession.prepared("j9.train") + "7\n1\ns\n" + testTable("j9") + "s\ns\ns\ns\ns\n8\n");
      assertTrue(TypedSession.read("j9x.tcp.tex").contains("Valoracion final: 1.0"));
      assertTrue(TypedSession.read("j9x-1.txt").contains("\n3\t0.000\t0.000\t1.000\t0.000"));
      assertTrue(TypedSession.read("j9x.vsg").contains("\n3\t3\t\n1.000\t\n"));
      assertTrue(TypedSession.read("j9y.vsm").contains("\n3\t******* Valor nulo o fuera de margen"));
      // Rows are object, actual class and predicted class; object 3 is C1 but predicted as 3 from
      // x, so 2 of the 3 objects match.
      assertTrue(TypedSession.read("j9x.coi").endsWith("1\t1\t1\n2\t2\t2\n3\t1\t3\nNúmero de coincidencias: 2\n"));
      String pmx = TypedSession.read("numObjeto.pmx");
      // The 2 correct objects out of 3 give 66.667%.
      assertTrue(pmx.contains("\t1\tc1\tc1\t1.000\n\t2\tc2\tc2\t1.000\n\t3\tc1\tc3\t1.000\n"));
      assertTrue(pmx.contains("certeras: 2\n") && pmx.contains("individuos: 66.667%"));
   }

   @Test
   void voteCriterionCountsEveryVariableThatVotes() throws IOException {
      tables("j10");
      deleteAll("numObjeto.vot");
      TypedSession.run(TypedSession.prepared("j10.train") + "7\n2\n" + testTable("j10") + "s\n8\n");
      // Rows are object, votes and class; objects 1 and 2 get a vote from both variables, while
      // object 3 gets one only from j10x, since 99 lies in no interval.
      assertEquals("Criterio votación\n1\t2\t1\n2\t2\t2\n3\t1\t3\n", TypedSession.read("numObjeto.vot"));
   }

   @Test
   void maximumSumCriterionAddsProbabilities() throws IOException {
      tables("j11");
      deleteAll("numObjeto.sum");
      TypedSession.run(TypedSession.prepared("j11.train") + "7\n3\n" + testTable("j11") + "s\n8\n");
      // Every interval holds one class, so each variable adds a share of 1.000; object 3 sums to
      // 1.000 from j11x alone.
      assertEquals("Criterio suma máxima\n1\t2.000\t1\n2\t2.000\t2\n3\t1.000\t3\n", TypedSession.read("numObjeto.sum"));
   }

   @Test
   void cancelledLoadsKeepTheWorkDone() throws IOException {
      tables("can");
      deleteAll("numObjeto.vot", "numObjeto.sum", "numObjeto.pmx", "obj1.oxcv.tex");
      // The load is opened again and left with an empty answer; the menu must then show steps 2 to
      // 7 off, and the next choice must be met by a message line.
      String out = TypedSession.run("1\ncan.train\ns\n2\n1\n\n2\n\n8\n");
      assertTrue(out.contains("[2.- Seleccionar variables]\n[3.- Generar intervalos]\n[4.- Generar matrices]\n"
            + "[5.- Generar reglas]\n[6.- Generar graficos]\n[7.- Validacion del sistema de reglas]\n 8.- Salir\n\n"
            + "Escoja una opcion (1-8): \nLa opci"));
      // 6/3, 7/1 (after n), 7/2 and 7/3 are each left with an empty table name; the menu must come
      // back with all steps on, and none of the deleted files may reappear.
      out = TypedSession.run(TypedSession.prepared("can.train") + "6\n3\n\n7\n1\nn\n\n7\n2\n\n7\n3\n\n8\n");
      assertTrue(out.endsWith(" 5.- Generar reglas\n 6.- Generar graficos\n 7.- Validacion del sistema de reglas\n 8.- Salir\n\n"
            + "Escoja una opcion (1-8): \n"));
      for (String f : new String[] {"numObjeto.vot", "numObjeto.sum", "numObjeto.pmx", "obj1.oxcv.tex"})
         assertFalse(new File(f).exists());
   }
}
