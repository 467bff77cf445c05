/*
 * Checks the command text DefaultLabel's builder produces and the window layout built from the
 * ticked PrintData sides.
 */
package co.normerio.fonstergarage.print.printer.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.normerio.fonstergarage.print.printer.enums.PrintData;

import com.zebra.sdk.printer.PrinterLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultLabelTest {

    @Test
    public void buildPutsTheRunningHeightInTheHeaderAndReplacesAccents() {
        LabelData label = DefaultLabel.Builder().alignCenter().header("Åtgärd")
                .alignLeft().text("Fönster").space(30).text(5, 2, 20, 10, "Ölänge")
                .build();

        assertEquals(PrinterLanguage.LINE_PRINT, label.getLanguage());
        // The header height, 240, is the y the builder reached after the last line. The accented
        // letters Å, ä and Ö are sent as A, a and O, and build ends the text with PRINT.
        assertEquals("! 0 200 200 240 1\r\nCENTER\r\nT 5 3 0 0 Atgard\r\nLEFT\r\n"
                + "T 7 1 10 100 Fonster\r\nT 5 2 20 190 Olange\r\nPRINT\r\n", label.getData());
    }

    @Test
    public void layoutJoinsOnlyTheTickedSides() {
        Application app = RuntimeEnvironment.getApplication();
        PrintData.init(app);
        // Energy glass has only outside ticked, sound glass has both sides, and painting has
        // neither.
        PrintData.windowEnergyGlassOutside.saveOutside(app, true);
        PrintData.windowSoundGlassInside.saveInside(app, true);
        PrintData.windowSoundGlassOutside.saveOutside(app, true);

        String data = DefaultLabelLayout.getWindowLayout().getData();
        assertTrue(data.contains("Energiglas:       outside\r\n"));
        assertTrue(data.contains("Ljudglas:         inside, outside\r\n"));
        // With no side ticked the value is empty, but the padded field name and the line break
        // remain.
        assertTrue(data.contains("Mala:             \r\n"));
    }
}
