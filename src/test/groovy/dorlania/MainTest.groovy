/*
 * Swaps System.out for a buffer to check the map that Main.main prints.
 */
package dorlania

import org.junit.Test

class MainTest {
    @Test
    void printsTheMapFilledThroughTheList() {
        PrintStream original = System.out
        ByteArrayOutputStream out = new ByteArrayOutputStream()
        System.out = new PrintStream(out, true)
        try {
            Main.main(new String[0])
        } finally {
            // Restored in finally so later tests still print to the console.
            System.out = original
        }
        assert out.toString().trim() == '{Bubu=2, Lala=4}'
    }
}
