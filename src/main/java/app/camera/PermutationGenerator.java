package app.camera;

import java.util.ArrayList;
import java.util.List;

public final class PermutationGenerator
{
    public final List<SurfaceConfig> results;
    
    public PermutationGenerator() {
        this.results = new ArrayList<>();
    }
    
    // Fills array[i..] with distinct values below n that are not used yet and adds a copy of each complete arrangement.
    public static void generate(final List<int[]> list, final int n, final int[] array, final int i) {
        // Once every slot is filled the array is cloned, because later steps overwrite the same
        // buffer.
        if (i >= array.length) {
            list.add(array.clone());
            return;
        }
        // With n = 3 and a length-2 array this yields 6 arrangements: 3 choices, then 2.
        for (int candidate = 0; candidate < n; ++candidate) {
            boolean used = false;
            for (int k = 0; k < i; ++k) {
                if (candidate == array[k]) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                array[i] = candidate;
                generate(list, n, array, i + 1);
            }
        }
    }
}
