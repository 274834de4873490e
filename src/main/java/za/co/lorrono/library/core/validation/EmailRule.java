/*
 * Passes when some character comes before and after an "@": "a@b" passes, "@b" fails.
 */
package za.co.lorrono.library.core.validation;

public class EmailRule extends ValidationRule
{
    @Override
    public boolean isValid(String text)
    {
        String emailRegex = ".+@.+";

        return text.matches(emailRegex);
    }
}
