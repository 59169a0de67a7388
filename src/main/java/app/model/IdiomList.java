package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * idioms starts null, not empty, so check it before iterating.
 */
public class IdiomList implements Serializable {
    @v6.c_2("idioms")
    public ArrayList<Idiom> idioms = null;
}
