// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The beans in the calls that the current thread is running, innermost first.
 */
public class AllowedMethodsHelper {

    private static final ThreadLocal<Deque<Object>> beans = ThreadLocal.withInitial(ArrayDeque::new);

    public static void pushBean(Object bean) {
        beans.get().push(bean);
    }

    public static Object popBean() {
        return beans.get().pop();
    }
}
