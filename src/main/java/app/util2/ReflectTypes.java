/*
 * Inspects and rewrites java.lang.reflect types. canonicalize turns JDK type objects into the v9
 * implementations, typesEqual compares types by structure, getRawType2 erases a type to its Class,
 * and getGenericSupertype walks a class's superclasses and interfaces to find how a given
 * supertype is parameterized there. resolveType combines these: it finds that generic supertype,
 * then resolveRecursive replaces each type variable in it with the matching argument of the
 * context type. The HashMap passed down through resolveRecursive lasts for one resolution, caching
 * resolved variables and marking ones still in progress with void.class.
 */
package app.util2;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class ReflectTypes 
{
    /**
     * Empty lower-bound list for the upper-bounded wildcards that resolveRecursive builds.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Copies a type into the v9 implementations part for part, leaving non-array classes, type
     * variables and unrecognized kinds as they are.
     */
    public static Type canonicalize(Type type)
    {
        if (type instanceof Class) 
        {
            Class clazz = (Class) type;
            // Array classes become generic array types, recursing on the component: String[][]
            // gives a GenericArrayTypeImpl whose component is a GenericArrayTypeImpl of
            // String.class, while String.class itself comes back unchanged.
            return clazz.isArray()
                    ? new v9.GenericArrayTypeImpl(canonicalize(clazz.getComponentType()))
                    : clazz;

        }
        else if (type instanceof ParameterizedType) 
        {
            ParameterizedType paramType = (ParameterizedType) type;
            return new v9.ParameterizedTypeImpl(
                    paramType.getOwnerType(), paramType.getRawType(), paramType.getActualTypeArguments());

        }
        else if (type instanceof GenericArrayType) 
        {
            GenericArrayType arrayType = (GenericArrayType) type;
            return new v9.GenericArrayTypeImpl(arrayType.getGenericComponentType());

        }
        else if (type instanceof WildcardType) 
        {
            WildcardType wildcard = (WildcardType) type;
            return new v9.WildcardTypeImpl(wildcard.getUpperBounds(), wildcard.getLowerBounds());

        }
        else
        {
            return type;
        }
    }

    /**
     * Passes false to FileUtils.checkArgument only for primitive classes such as int.class;
     * reference classes and every non-Class type pass true.
     */
    public static void checkNotPrimitive(Type type) {
        FileUtils.checkArgument(!(type instanceof Class) || !((Class) type).isPrimitive());
    }

    /**
     * Compares by structure, not by implementing class: any two ParameterizedType objects with
     * equal owners, raw types and argument arrays match, whichever classes implement them.
     */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;

        } else if (a instanceof Class) {
            // Class already specifies a canonical type, so referential equality is sufficient.
            return a.equals(b);

        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }

            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;


                
            // Owners go through Objects.equals because a top-level type's owner is null; arguments
            // are compared with each element's own equals, not with typesEqual.
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType())
             && pa.getRawType().equals(pb.getRawType())
             && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());

        } else if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }

            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;

            // Array types match when their components match under this same comparison, so two
            // separately built List<String>[] types are equal.
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());

        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }

            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            
            
            // Both bound arrays must match element by element and in the same order.
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());

        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            
            TypeVariable va = (TypeVariable) a;
            TypeVariable vb = (TypeVariable) b;
            
            
            
            // Type variables match by declaring class, method or constructor plus name, so the T
            // of two different classes never matches.
            return Objects.equals(va.getGenericDeclaration(), vb.getGenericDeclaration())
                    && va.getName().equals(vb.getName());

        } else {
            // This isn't a type we support!
            return false;
        }
    }

    /**
     * Returns the generic form in which toResolve appears above rawType, whose own generic form is
     * context. With rawType ArrayList and toResolve AbstractCollection, the superclass
     * AbstractList is assignable, so the call recurses with AbstractList<E> and then returns
     * AbstractList's generic superclass, AbstractCollection<E>. If toResolve is never found, it is
     * returned itself as a raw Class.
     */
    public static Type getGenericSupertype(Type context, Class rawType, Class toResolve) 
    {
        if (toResolve == rawType) {
            return context;
        }

        // Interfaces are only searched when toResolve is an interface.
        if (toResolve.isInterface()) {
            // getInterfaces and getGenericInterfaces list the same interfaces in declaration
            // order, so index i names the same interface in both arrays.
            Class[] interfaces = rawType.getInterfaces();
            for (int i = 0, length = interfaces.length; i < length; i++) 
            {
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    // An indirect match descends into that interface, with its generic form as the
                    // new context.
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }

        // Check our supertypes
        if (!rawType.isInterface()) {
            // Climbs one superclass per step until Object; the first superclass that is toResolve,
            // or that leads to it, ends the search.
            while (rawType != Object.class) {
                Class rawSupertype = rawType.getSuperclass();
                if (rawSupertype == toResolve) {
                    return rawType.getGenericSuperclass();
                
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), rawSupertype, toResolve);
                }
                rawType = rawSupertype;
            }
        }

        // We can't resolve this further.
        return toResolve;
    }

    /**
     * Erases a type to the Class it stands for at runtime.
     */
    public static Class getRawType2(Type type) 
    {
        if (type instanceof Class) {
            // type is a normal class.
            return (Class) type;
        
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;

                
            Type rawType = parameterizedType.getRawType();
            FileUtils.checkArgument(rawType instanceof Class);
            return (Class) rawType;
        
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // Creates an empty array of the erased component only to take its class, so
            // List<String>[] gives List[].class.
            return Array.newInstance(getRawType2(componentType), 0).getClass();
        
        } else if (type instanceof TypeVariable) {
            // A type variable is taken as Object.
            return Object.class;
        
        } else if (type instanceof WildcardType) {
            // Only the first upper bound counts: ? extends Number gives Number, and ? super
            // Integer, whose upper bound is Object, gives Object.
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        
        } else {
            // Spells out null as "null" so the message can still be built when type is null.
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or "
                            + "GenericArrayType, but <"
                            + type
                            + "> is of type "
                            + className);
        }
    }

    public static String typeToString(Type type) {
        // Classes print with getName, so a nested class shows as Outer$Inner and String[] as
        // [Ljava.lang.String;, while other types use their toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }
    
    /**
     * Finds supertype as seen from context. With context ArrayList<String>, contextRawType
     * ArrayList and supertype List, getGenericSupertype yields List<E> using ArrayList's E, and
     * resolveRecursive maps that E to String, giving List<String>.
     */
    public static Type resolveType(Type context, Class contextRawType, Class supertype) {
        if (context instanceof WildcardType) {
            // Wildcard can be thought of as extending its upper bound.
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        // contextRawType must be supertype or one of its subtypes, otherwise
        // FileUtils.checkArgument receives false.
        FileUtils.checkArgument(supertype.isAssignableFrom(contextRawType));
        // Each call starts a fresh map, so cached variable values never carry over from one
        // context to another.
        return resolveRecursive(context, contextRawType,
                getGenericSupertype(context, contextRawType, supertype), new HashMap<>());
    }

    /**
     * Substitutes type variables in unknown using the arguments originType supplies to its class
     * hierarchy, rebuilding composite types only where a part changed. The loop repeats only after
     * a variable was replaced, since the replacement may itself be another class's variable:
     * resolving List's E against ArrayList<String> first yields ArrayList's E, which then yields
     * String.
     */
    public static Type resolveRecursive(Type originType, Class contextRawType, Type unknown, HashMap originTypeMap) {
        // seenOrType keeps the first variable met in a chain of substitutions, so the final result
        // is cached under it.
        for (TypeVariable seenOrType = null; ; ) {
            Type newType;
            if (unknown instanceof TypeVariable) {
                // unknown is a TypeVariable: look up or resolve its value.
                TypeVariable typeVariable = (TypeVariable) unknown;
                // A hit here is either a finished result or the void.class marker for a variable
                // still being resolved further up the recursion.
                Type previouslyResolved = (Type) originTypeMap.get(typeVariable);
                if (previouslyResolved != null) {
                    // void.class marks a variable that is still being resolved.
                    return previouslyResolved != void.class
                            ? previouslyResolved
                            : unknown;
                }

                // Mark the variable as in progress to stop cycles.
                originTypeMap.put(typeVariable, void.class);
                if (seenOrType == null) {
                    seenOrType = typeVariable;
                }

                GenericDeclaration rawTypeDeclaration = typeVariable.getGenericDeclaration();
                Class declaringClass = rawTypeDeclaration instanceof Class
                        ? (Class) rawTypeDeclaration
                        : null;
                // A variable declared by a method or constructor has no class to look up, so it
                // stays unresolved.
                if (declaringClass == null) 
                {
                    newType = typeVariable;
                
                } else {
                    // When the context reaches the declaring class only through raw types this is
                    // a plain Class, and the variable stays as it is.
                    Type rawToDecForContext = getGenericSupertype(originType, contextRawType, declaringClass);
                    newType = typeVariable;
                    // Take the type argument at the variable's position in the declaring class.
                    if (rawToDecForContext instanceof ParameterizedType) {
                        ParameterizedType paramType = (ParameterizedType) rawToDecForContext;
                        TypeVariable[] typeParams = declaringClass.getTypeParameters();
                        int idx = 0;
                        // Finds the variable's position among its class's type parameters: V in
                        // Map<K, V> sits at 1, so the argument at index 1 is taken.
                        for (int size = typeParams.length; idx < size; idx++) 
                        {
                            if (typeVariable.equals(typeParams[idx])) {
                                break;
                            }
                        }
                        if (idx == typeParams.length) {
                            throw new NoSuchElementException();
                        }
                        newType = paramType.getActualTypeArguments()[idx];
                    }
                }
                // An unresolved variable falls through to be cached and returned as itself; a
                // replacement loops back because it may be another variable or a composite type.
                if (newType != typeVariable) {
                    // Refresh unknown before going on.
                    unknown = newType;
                    continue;
                }

            } else 
            {
                // Resolve the parts of composite types.
                int idx;
                // An array class is rebuilt only when its component resolves to something
                // different; otherwise the same Class object is returned.
                if (unknown instanceof Class && ((Class) unknown).isArray()) 
                {
                    Class classType = (Class) unknown;
                    Class componentType = classType.getComponentType();
                    Type newComponentType = resolveRecursive(originType, contextRawType, componentType, originTypeMap);
                    newType = Objects.equals(componentType, newComponentType)
                            ? classType
                            : new v9.GenericArrayTypeImpl(newComponentType);
                
                } else if (unknown instanceof GenericArrayType) {
                    GenericArrayType originGenericArrayTypeType = (GenericArrayType) unknown;
                    newType = originGenericArrayTypeType;
                    Type componentType = originGenericArrayTypeType.getGenericComponentType();
                    Type newComponentType = resolveRecursive(originType, contextRawType, componentType, originTypeMap);
                    if (!Objects.equals(componentType, newComponentType)) {
                        newType = new v9.GenericArrayTypeImpl(newComponentType);
                    }

                } else if (unknown instanceof ParameterizedType) {
                    ParameterizedType originParameterizedType = (ParameterizedType) unknown;
                    newType = originParameterizedType;
                    Type ownerType = originParameterizedType.getOwnerType();
                    // A top-level type's owner is null, which the recursion returns unchanged.
                    Type newOwnerType = resolveRecursive(originType, contextRawType, ownerType, originTypeMap);
                    boolean changed = !Objects.equals(newOwnerType, ownerType);
                    Type[] args = originParameterizedType.getActualTypeArguments();
                    idx = 0;
                    // changed starts true when the owner differs; otherwise the first differing
                    // argument clones args before anything is written into it.
                    for (int length = args.length; idx < length; idx++) {
                        Type oldArg = args[idx];
                        Type newArg = resolveRecursive(originType, contextRawType, oldArg, originTypeMap);
                        
                        if (!Objects.equals(newArg, args[idx])) {
                            if (!changed) {
                                args = args.clone();
                                changed = true;
                            }
                            args[idx] = newArg;
                        }
                    }
                    // With nothing changed the original object is kept, so the identity checks in
                    // the wildcard branch see it as unchanged.
                    if (changed) {
                        Type rawType = originParameterizedType.getRawType();
                        newType = new v9.ParameterizedTypeImpl(newOwnerType, rawType, args);
                    }

                } else if (unknown instanceof WildcardType) {
                    WildcardType originWildcardType = (WildcardType) unknown;
                    newType = originWildcardType;
                    Type[] originLowerBound = originWildcardType.getLowerBounds();
                    Type[] originUpperBound = originWildcardType.getUpperBounds();
                    // A lower bound (? super X) takes precedence over the upper bound; the rebuilt
                    // wildcard gets Object as its upper bound.
                    if (originLowerBound.length == 1) {
                        Type lowerBound =
                                resolveRecursive(
                                        originType, contextRawType, originLowerBound[0], originTypeMap);
                        if (lowerBound != originLowerBound[0]) {
                            Type[] args;
                            // A bound that resolved to a wildcard contributes that wildcard's own
                            // lower bounds, so no wildcard nests inside another.
                            if (lowerBound instanceof WildcardType) {
                                args = ((WildcardType) lowerBound).getLowerBounds();
                            } else {
                                args = new Type[]{lowerBound};
                            }
                            newType = new v9.WildcardTypeImpl(new Type[]{Object.class}, args);
                        }

                    } else if (originUpperBound.length == 1) {
                        Type upperBound =
                                resolveRecursive(
                                        originType, contextRawType, originUpperBound[0], originTypeMap);
                        if (upperBound != originUpperBound[0]) {
                            Type[] args;
                            // With context List<? extends Number>, ? extends E resolves E to ?
                            // extends Number, whose upper bound Number is taken, giving ? extends
                            // Number.
                            if (upperBound instanceof WildcardType) {
                                args = ((WildcardType) upperBound).getUpperBounds();
                            } else {
                                args = new Type[]{upperBound};
                            }
                            newType = new v9.WildcardTypeImpl(args, EMPTY_TYPES);
                        }
                    }

                } else 
                {
                    // Non-array classes, null and other kinds pass through unchanged.
                    newType = unknown;
                }
            }

            // Only a result reached from a variable is cached, under the chain's first variable,
            // so the next lookup of it returns at once.
            if (seenOrType != null) {
                originTypeMap.put(seenOrType, newType);
            }
            return newType;
        }
    }
}
