/*
 * Fluent builder for printer labels. Each layout call returns the builder so calls can chain, and
 * build ends the chain by producing language-tagged command text. Positions and spacing are left
 * to implementations.
 */
package co.normerio.fonstergarage.print.printer.interfaces;

import co.normerio.fonstergarage.print.printer.labels.LabelData;

import java.util.UUID;

public interface PrintLabel {

    PrintLabel space(Integer space);

    PrintLabel header(String header);

    PrintLabel bigQrCode(UUID id);

    PrintLabel smallQrCode(UUID id);

    PrintLabel text(String text);

    PrintLabel text(Integer font, Integer size, Integer x, Integer space, String text);

    PrintLabel alignLeft();

    PrintLabel alignRight();

    PrintLabel alignCenter();

    LabelData build();
}
