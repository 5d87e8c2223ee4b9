package ir.ralronix.snaagrin.INTERFACE;

public interface JayezeActivityInterface {

    public String[] returnUrl_Text(int ss);
    public void updateInfo();
}
