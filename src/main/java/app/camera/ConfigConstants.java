/*
 * Provides a shared configuration with no options of its own. EmptyConfig returns the empty
 * OptionsStore from getConfig. It forwards every other ReadableOptions method to the matching
 * ReadableOptionsDefaults helper, passing itself, so the lookup logic lives in the helpers and
 * this class only supplies the backing store.
 */
package app.camera;

import java.util.Set;

public class ConfigConstants
{
    /**
     * Single shared instance, created once in the static initializer, for places that need a
     * config but have no options to set.
     */
    public static final CameraConfig EMPTY_CONFIG;
    
    static {
        EMPTY_CONFIG = new EmptyConfig();
    }
    
    // Config without options; every lookup goes to the shared default implementations.
    public static final class EmptyConfig implements CameraConfig
    {
        /**
         * Returns null for every target, so this factory never produces a config.
         */
        public final ConfigFactory configFactory = new ConfigFactory() {
            @Override
            public OptionConfig createConfig(final ConfigFactory.Target target) {
                return null;
            }
        };
        
        @Override
        public OptionConfig getConfig() {
            // Returns the shared empty store on each call rather than building a new one.
            return OptionsStore.EMPTY;
        }
        
        @Override
        public OptionConfig.OptionPriority getOptionPriority(final OptionConfig.Option option) {
            return ReadableOptionsDefaults.getOptionPriority(this, option);
        }
        
        @Override
        public Object retrieveOptionOrDefault(final OptionConfig.Option option, final Object valueIfMissing) {
            return ReadableOptionsDefaults.retrieveOptionOrDefault(this, option, valueIfMissing);
        }
        
        @Override
        public Set listOptions() {
            return ReadableOptionsDefaults.listOptions(this);
        }
        
        @Override
        public boolean containsOption(final OptionConfig.Option option) {
            return ReadableOptionsDefaults.containsOption(this, option);
        }
        
        @Override
        public Object retrieveOption(final OptionConfig.Option option) {
            return ReadableOptionsDefaults.retrieveOption(this, option);
        }
        
        @Override
        public void findOptions(final String idSearchString, final OptionConfig.OptionMatcher matcher) {
            ReadableOptionsDefaults.findOptions(this, idSearchString, matcher);
        }
        
        @Override
        public Set getPriorities(final OptionConfig.Option option) {
            return ReadableOptionsDefaults.getPriorities(this, option);
        }
        
        @Override
        public Object retrieveOptionWithPriority(final OptionConfig.Option option, final OptionConfig.OptionPriority priority) {
            return ReadableOptionsDefaults.retrieveOptionWithPriority(this, option, priority);
        }
    }
}
