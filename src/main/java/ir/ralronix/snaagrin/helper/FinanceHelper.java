/*
 * Adds thousands separators to a digit string and removes them again.
 */
package ir.ralronix.snaagrin.helper;

public class FinanceHelper {

    public static String convertMoneyToWithComma(String money) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        // Walks from the right and puts a comma before every fourth character, then reverses:
        // "1234567" becomes "1,234,567". An empty string stays empty.
        for (int j = money.length() - 1; j > -1; j--) {
            if (i == 3) {
                stringBuilder.append(",");
                stringBuilder.append(money.charAt(j));
                i = 1;
            } else {
                i++;
                stringBuilder.append(money.charAt(j));
            }
        }


        return stringBuilder.reverse().toString();
    }

    public static String convertWithCommaToWithout(String money) {
        money = money.replace(",", "");
        return money;
    }
}
