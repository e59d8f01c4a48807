package app.velvavel;

/**
 * Plain holder for an id and five text values; no defaults.
 */
public final class VelvavelRecord {

    public int id;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
}
