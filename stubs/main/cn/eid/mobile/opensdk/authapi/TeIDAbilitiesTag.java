package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: what an eID can do. */
public enum TeIDAbilitiesTag {
    SIGN(1, "sign");

    private final long index;
    private final String meaning;

    TeIDAbilitiesTag(long index, String meaning) {
        this.index = index;
        this.meaning = meaning;
    }

    public long getIndex() { return index; }
    public String getMeaning() { return meaning; }
}
