package provider;

/**
 * Hands out an instance on each get().
 */
public interface InstanceProvider {
    Object get();
}
