package ru.cyvatix.repositories.documents.mrz.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One field read from a document's machine readable zone: its text, its type (see
 * MRZTextFieldTypes) and the language id of the text (0 for the Latin MRZ text).
 */
@Root(name = "Field", strict = false)
public class MRZDataItem {

    /**
     * Null when the Field has no Buf_Text element.
     */
    @Element(name = "Buf_Text", required = false)
    private String bufText;

    /**
     * A Field without FieldType, or without LCID below, leaves the int at 0, which reads the same
     * as a sent 0.
     */
    @Element(name = "FieldType", required = false)
    private int fieldType;

    @Element(name = "LCID", required = false)
    private int lcid;

    public String getBufText() {
        return bufText;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getLCID() {
        return lcid;
    }
}
