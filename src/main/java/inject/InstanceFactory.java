package inject;

import provider.InstanceProvider;

/**
 * A provider that builds what it hands out, so a factory can be wired wherever a provider is taken.
 */
public interface InstanceFactory extends InstanceProvider {
}
