// Stand-in for the application server's naming service, which can't be had here.
package weblogic.jndi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

/**
 * A context of the in-memory naming tree. Names are atoms separated by '/'; a leading scheme such
 * as "java:" is an atom of its own, so "java:comp/env" is "java:", "comp", "env". The
 * deployment binds its component's context at "java:".
 */
public class MemoryContext implements Context {

    private final String nameInNamespace;
    private final Map<String,Object> bindings = Collections.synchronizedMap(new LinkedHashMap<String,Object>());

    public MemoryContext(String nameInNamespace) {
        this.nameInNamespace = nameInNamespace;
    }

    public String getNameInNamespace() {
        return nameInNamespace;
    }

    public Object lookup(String name) throws NamingException {
        List<String> atoms = atoms(name);
        // An empty name gives back this same context object, whereas the JNDI Context contract has
        // lookup of an empty name return a new instance of the context, which can be configured
        // and used apart from this one.
        if (atoms.isEmpty()) {
            return this;
        }
        MemoryContext parent = parent(atoms);
        String last = atoms.get(atoms.size() - 1);
        if (!parent.bindings.containsKey(last)) {
            throw new NameNotFoundException(name);
        }
        return parent.bindings.get(last);
    }

    public void bind(String name, Object obj) throws NamingException {
        List<String> atoms = atoms(name);
        parent(atoms).bindNew(atoms.get(atoms.size() - 1), obj, name);
    }

    public void rebind(String name, Object obj) throws NamingException {
        List<String> atoms = atoms(name);
        parent(atoms).bindings.put(atoms.get(atoms.size() - 1), obj);
    }

    public Context createSubcontext(String name) throws NamingException {
        List<String> atoms = atoms(name);
        MemoryContext parent = parent(atoms);
        String last = atoms.get(atoms.size() - 1);
        MemoryContext sub = new MemoryContext(
                parent.nameInNamespace.isEmpty() ? last : parent.nameInNamespace + "/" + last);
        parent.bindNew(last, sub, name);
        return sub;
    }

    /* binds the atom in this context, unless it is bound already */
    private void bindNew(String atom, Object obj, String name) throws NamingException {
        synchronized (bindings) {
            if (bindings.containsKey(atom)) {
                throw new NameAlreadyBoundException(name);
            }
            bindings.put(atom, obj);
        }
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        Object found = lookup(name);
        if (!(found instanceof MemoryContext)) {
            throw new NotContextException(name);
        }
        List<Binding> list = new ArrayList<Binding>();
        Map<String,Object> foundBindings = ((MemoryContext)found).bindings;
        synchronized (foundBindings) {
            for (Map.Entry<String,Object> entry : foundBindings.entrySet()) {
                list.add(new Binding(entry.getKey(), entry.getValue()));
            }
        }
        final Iterator<Binding> it = list.iterator();
        return new NamingEnumeration<Binding>() {
            public boolean hasMore() { return it.hasNext(); }
            public Binding next() { return it.next(); }
            public boolean hasMoreElements() { return it.hasNext(); }
            public Binding nextElement() { return it.next(); }
            public void close() { }
        };
    }

    public void close() {
    }

    /* the name's atoms: a leading "scheme:" and then the parts between slashes */
    private static List<String> atoms(String name) {
        List<String> atoms = new ArrayList<String>();
        int colon = name.indexOf(':');
        if (colon >= 0) {
            atoms.add(name.substring(0, colon + 1));
            name = name.substring(colon + 1);
        }
        // The name is split at every '/' with no handling of backslash escapes or quotes, so
        // "a\/b" is two atoms here, unlike the composite names that JNDI's string methods take,
        // where an escaped '/' stays inside one component.
        for (String atom : name.split("/")) {
            if (!atom.isEmpty()) {
                atoms.add(atom);
            }
        }
        return atoms;
    }

    /* the context that holds the last atom */
    private MemoryContext parent(List<String> atoms) throws NamingException {
        if (atoms.isEmpty()) {
            throw new InvalidNameException("empty name");
        }
        MemoryContext ctx = this;
        for (String atom : atoms.subList(0, atoms.size() - 1)) {
            Object next = ctx.bindings.get(atom);
            if (next == null) {
                throw new NameNotFoundException(atom);
            }
            if (!(next instanceof MemoryContext)) {
                throw new NotContextException(atom);
            }
            ctx = (MemoryContext)next;
        }
        return ctx;
    }

    // Nothing calls the methods below.

    private static OperationNotSupportedException unsupported() {
        return new OperationNotSupportedException("not supported by the in-memory naming service");
    }

    /**
     * These methods throw OperationNotSupportedException in this stub. A full JNDI context instead
     * carries out Name lookups, unbind, rename, list, destroySubcontext, link lookups and name
     * parsing, and returns its environment.
     */
    public Object lookup(Name name) throws NamingException { throw unsupported(); }
    public void bind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void unbind(Name name) throws NamingException { throw unsupported(); }
    public void unbind(String name) throws NamingException { throw unsupported(); }
    public void rename(Name oldName, Name newName) throws NamingException { throw unsupported(); }
    public void rename(String oldName, String newName) throws NamingException { throw unsupported(); }
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }
    public Object lookupLink(Name name) throws NamingException { throw unsupported(); }
    public Object lookupLink(String name) throws NamingException { throw unsupported(); }
    public NameParser getNameParser(Name name) throws NamingException { throw unsupported(); }
    public NameParser getNameParser(String name) throws NamingException { throw unsupported(); }
    public Name composeName(Name name, Name prefix) throws NamingException { throw unsupported(); }
    public String composeName(String name, String prefix) throws NamingException { throw unsupported(); }
    public Object addToEnvironment(String propName, Object propVal) throws NamingException { throw unsupported(); }
    public Object removeFromEnvironment(String propName) throws NamingException { throw unsupported(); }
    public Hashtable<?,?> getEnvironment() throws NamingException { throw unsupported(); }
}
