/*
 * Trims each insertion to the room left under the limit, so typing stops at the limit and a longer
 * paste keeps only its leading characters.
 */
package elreza;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes no more than a given number of characters.
 */
public class JTextFieldLimiter extends PlainDocument {
    private int limit;

    public JTextFieldLimiter(int limit) {
        this.limit = limit;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // With limit 4 and an empty document, inserting "Drinks" stores "Drin".
        int room = limit - getLength();
        if (str == null || room <= 0) {
            return;
        }
        super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
    }
}
