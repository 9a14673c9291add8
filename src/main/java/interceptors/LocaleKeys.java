package interceptors;

import collections.Lists;

import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class LocaleKeys
{
   public static final LinkedHashSet supportedKeys;
   public static final ClassId defaultKey;

   static
   {
      final Iterable names = (Iterable)Lists.listOf(new FqName[]{JvmAnnotationNames.a, JvmAnnotationNames.h, JvmAnnotationNames.i, JvmAnnotationNames.c, JvmAnnotationNames.d, JvmAnnotationNames.f});
      // A LinkedHashSet keeps the listed order and drops duplicate class ids, so iteration is
      // stable.
      final LinkedHashSet set = new LinkedHashSet<>();
      for (FqName name : (Iterable<FqName>)names) {
         set.add(ClassId.topLevel(name));
      }

      supportedKeys = set;
      // defaultKey is built on its own and is not added to supportedKeys.
      defaultKey = ClassId.topLevel(JvmAnnotationNames.g);
   }
}
