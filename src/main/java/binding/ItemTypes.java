/*
 * Overrides j() from androidx.databinding.a_2 to return four fixed ints: 3, 4, 2, 1.
 */
package binding;

public class ItemTypes extends androidx.databinding.a_2 {
    @Override
    public int[] j() {
        return new int[]{3, 4, 2, 1};
    }
}
