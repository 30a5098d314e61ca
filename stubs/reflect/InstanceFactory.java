// Stand-in for com.google.gson.internal.ObjectConstructor
package reflect;

public interface InstanceFactory {
    Object construct();
}
