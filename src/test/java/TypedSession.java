import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * Stands in for System.in, so that each test types its own session at the one reader that the
 * menus share, and runs the main menu on it as Ciadec.main does.
 */
final class TypedSession extends InputStream {
   /**
    * Before any run, reads see end of input.
    */
   private static InputStream typed = InputStream.nullInputStream();

   static {
      // Installed once, when the class loads; each run swaps only the bytes behind it, so a reader
      // kept on System.in goes on working.
      System.setIn(new TypedSession());
   }

   /** Types the lines at the main menu and returns what the program printed. */
   static String run(String lines) {
      // ISO-8859-1, as in write and read, maps each char to one byte.
      typed = new ByteArrayInputStream(lines.getBytes(StandardCharsets.ISO_8859_1));
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      try {
         // A session still waiting after its typed lines run out fails after 30 seconds instead of
         // hanging the build.
         assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new MainMenu());
      } finally {
         // Restored even when the session fails or times out.
         System.setOut(out);
      }
      return printed.toString();
   }

   /** Lines that load the table (names line, class last), select all, build intervals and matrices. */
   static String prepared(String table) {
      // Ends back at the main menu; callers append their options and finish with 8.
      return "1\n" + table + "\ns\n2\n" + "2\n3\n\n6\n" + "3\nn\n\n" + "4\nn\n\n";
   }

   static void write(String file, String text) throws IOException {
      Files.writeString(Path.of(file), text, StandardCharsets.ISO_8859_1);
   }

   static String read(String file) throws IOException {
      return Files.readString(Path.of(file), StandardCharsets.ISO_8859_1);
   }

   @Override
   public int read() throws IOException {
      return typed.read();
   }

   @Override
   public int read(byte[] b, int off, int len) throws IOException {
      // Bulk reads by a buffered reader must also reach the current session.
      return typed.read(b, off, len);
   }
}
