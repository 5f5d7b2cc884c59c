/*
 * Holds a key, a value and a type string that are set only through the constructor. The
 * no-argument constructor leaves all three null.
 */
package unnamed;

public class TypedEntry {
    public TypedEntry(){}

    public TypedEntry(String k, String v, String t)
    {
        key=k;
        value=v;
        type = t;
    }

    private String key;

    private String value;

    private String type;

    public String getKey(){ return key;}

    public String getType(){ return type;}

    public String getValue(){ return value;}
}
