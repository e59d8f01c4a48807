package app.velvavel;

/**
 * Plain holder for an id and five text values; no defaults.
 */
public final class VelvavelRecord {

    public int _id;
    public String _fisrtText;
    public String _secondText;
    public String _thirdText;
    public String _fourthText;
    public String _fithText;
}
