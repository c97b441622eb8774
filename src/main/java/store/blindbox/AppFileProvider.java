/*
 * Subclasses androidx FileProvider without adding behaviour, giving the app a provider class of
 * its own.
 */
package store.blindbox;

import androidx.core.content.FileProvider;

public final class AppFileProvider extends FileProvider {

   public AppFileProvider() {
   }
}
