// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

/**
 * One call in progress: the bean that runs it.
 */
public class InvocationWrapper {

    private final Object bean;

    public InvocationWrapper(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }
}
