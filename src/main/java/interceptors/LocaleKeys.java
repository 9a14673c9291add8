/*
 * Collects the class ids of six annotations named in JvmAnnotationNames into an insertion-ordered
 * set: Kotlin metadata, the JetBrains not-null and nullable annotations, and Target, Retention and
 * Documented. The Repeatable annotation's class id is kept apart as defaultKey. Each id is built
 * with ClassId.topLevel from its fully qualified name.
 */
package interceptors;

import kotlin.collections.CollectionsKt;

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
      final Iterable names = (Iterable)CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION});
      final LinkedHashSet set = new LinkedHashSet<>();
      for (FqName name : (Iterable<FqName>)names) {
         set.add(ClassId.topLevel(name));
      }

      supportedKeys = set;
      defaultKey = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
   }
}
