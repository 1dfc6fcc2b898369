// Stand-in for the Firebase Realtime Database server's data: one node of the tree kept in memory for the process.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A node holds either a value (String, Boolean or Long) or children by key. An empty node
 * does not exist. Snapshots are deep copies, whose children keep the order they were copied in.
 */
final class Node {

    Object value;
    Object priority;
    Map<String, Node> children = new TreeMap<>();

    boolean exists() {
        if (value != null) return true;
        for (Node child : children.values()) {
            if (child.exists()) return true;
        }
        return false;
    }

    /** Stores a copy of the object in this node, keeping its priority. */
    void set(Object object) {
        Node node = fromObject(object);
        value = node == null ? null : node.value;
        children = node == null ? new TreeMap<String, Node>() : node.children;
    }

    Node copy() {
        Node copy = new Node();
        copy.value = value;
        copy.priority = priority;
        copy.children = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : children.entrySet()) {
            if (entry.getValue().exists()) copy.children.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    /** Reorders the children ascending by a child property (missing first), then by key. */
    void orderByChild(final String property) {
        List<Map.Entry<String, Node>> entries = new ArrayList<>(children.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Node>>() {
            @Override
            public int compare(Map.Entry<String, Node> a, Map.Entry<String, Node> b) {
                int result = compareValues(a.getValue().property(property), b.getValue().property(property));
                return result != 0 ? result : a.getKey().compareTo(b.getKey());
            }
        });
        setChildren(entries);
    }

    void limitToLast(int limit) {
        List<Map.Entry<String, Node>> entries = new ArrayList<>(children.entrySet());
        setChildren(entries.subList(Math.max(0, entries.size() - limit), entries.size()));
    }

    private void setChildren(List<Map.Entry<String, Node>> entries) {
        children = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : entries) {
            children.put(entry.getKey(), entry.getValue());
        }
    }

    /** The child's value, or this node itself when the child is a branch, or null when missing. */
    private Object property(String name) {
        Node child = children.get(name);
        if (child == null || !child.exists()) return null;
        return child.value != null ? child.value : child;
    }

    /** null, then false and true, then numbers, then text, then branches. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Long) return ((Long) a).compareTo((Long) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Long) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    /** Builds a node from text, a boolean, a whole number or the public getters of an object; null gives null. */
    static Node fromObject(Object object) {
        if (object == null) return null;
        Node node = new Node();
        if (object instanceof String || object instanceof Boolean) {
            node.value = object;
        } else if (object instanceof Number) {
            node.value = ((Number) object).longValue();
        } else {
            for (Method method : object.getClass().getMethods()) {
                String property = propertyOfGetter(method);
                if (property == null) continue;
                try {
                    node.putChild(property, method.invoke(object));
                } catch (Exception ex) {
                    throw new DatabaseException("Failed to read property " + property + ": " + ex);
                }
            }
        }
        return node;
    }

    private void putChild(String key, Object object) {
        Node child = fromObject(object);
        if (child != null) children.put(key, child);
    }

    private static String propertyOfGetter(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        String name = method.getName();
        boolean isBoolean = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        if (name.startsWith("get") && name.length() > 3) return decapitalize(name.substring(3));
        if (name.startsWith("is") && name.length() > 2 && isBoolean) return decapitalize(name.substring(2));
        return null;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Converts this node to the type: text, booleans and numbers (to the type's width) directly;
     * other classes through their no-arg constructor and public one-argument setters.
     */
    Object toObject(Class<?> type) {
        if (!exists()) return null;
        if (type == String.class || type == Boolean.class || type == boolean.class || isNumber(type)) {
            return toValue(type);
        }
        if (value != null) {
            throw new DatabaseException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
        }
        try {
            Object object = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() <= 3 || method.getParameterTypes().length != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Node child = children.get(decapitalize(name.substring(3)));
                if (child != null && child.exists()) {
                    method.invoke(object, child.toObject(method.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (DatabaseException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new DatabaseException("Can't build " + type.getName() + ": " + ex);
        }
    }

    private Object toValue(Class<?> type) {
        if (type == String.class && value instanceof String) return value;
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Long.class || type == long.class) return number.longValue();
        }
        String found = value == null ? "a branch" : value.getClass().getSimpleName();
        throw new DatabaseException("Can't convert " + found + " to " + type.getName());
    }

    private static boolean isNumber(Class<?> type) {
        return type == Integer.class || type == int.class || type == Long.class || type == long.class;
    }
}
