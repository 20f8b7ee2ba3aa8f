package ru.cyvatix.repositories.documents.mrz.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields the document reader service read from a machine readable zone.
 */
@Root(name = "MRZParsedResults", strict = false)
public class MRZParsedResults {

    @ElementList(name = "Fields", entry = "Field", required = false)
    private List<MRZDataItem> itemsList = new ArrayList<>();

    public List<MRZDataItem> getItemsList() {
        // Never null: if the field is null, a new empty list is returned, and additions to that
        // list are not kept.
        return itemsList != null ? itemsList : new ArrayList<MRZDataItem>();
    }
}
