/*
 * Wraps many small one-argument behaviours in a single function object, choosing one by the kind
 * number and applying it to the argument, with target as the object that behaviour reads or
 * changes. invoke casts the argument and target to the types each kind expects. It then either
 * does the work inline or hands off to a helper method, which switches on kind again to pick its
 * variant. The kinds cover text and back-press handling, form field entries and validation,
 * address field key sets, bank code lookup, image and bounds updates, string forms of collections,
 * maps and type projections, and filters over declarations and reflected methods. kind and target
 * are fixed at construction, so a target of the wrong type fails with a ClassCastException when a
 * kind casts it.
 */
package addresselement

import address.AddressFieldType
import address.AutocompleteAddress
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import annotationmapping.AnnotationMapping
import app.builtins.BuiltinTypeRef
import app.forms.AddressFieldDefaults
import app.forms.AddressFieldsConfig
import app.forms.BsbBankLookup
import app.forms.FieldSectionElement
import app.forms.SimpleSectionElement
import backnav.BackPressCallback
import bacs.BackPressedAction
import bacs.MandateConfirmationModel
import boundsstate.BoundsHolder
import callbacks.AddressTypeCallback
import classmapping.PlatformClassMap
import com.privovik.squirecutzconnect.R
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.uicore.elements.b_2
import com.stripe.android.view.AddPaymentMethodFpxView
import com.stripe.android.view.AddPaymentMethodNetbankingView
import com.stripe.android.view.BecsDebitBanks.Bank
import com.stripe.android.view.PaymentAuthWebViewActivity
import contextutils.ContextAnnotations
import coroutines.Launcher
import descriptors.ClassDeclaration
import descriptors.DeclarationKind
import descriptors.FunctionDeclaration
import descriptors.MemberDeclaration
import descriptors.ModuleDeclaration
import descriptorutils.DescriptorNames
import events.TextEvent
import fieldentries.FieldEntry
import formfields.AddressTextConfig
import formfields.CheckboxField
import formfields.ControlledFormField
import formfields.FieldError
import formfields.FixedLengthField
import formfields.FormField
import formfields.IdentifiedField
import formfields.RequiredCheckController
import formfields.TextInputController
import formfields.TrailingIconSpec
import java.lang.reflect.Method
import javamodel.JavaAnnotationModel
import javamodel.JavaTypeParameterModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.m0_2
import layoutinfo.PlacedLayout
import lazyresolve.LazyAnnotationSource
import lazyresolve.ResolutionContext
import lazyresolve.TypeParameterResolver
import namehelpers.NameRelations
import qualifiednames.QualifiedName
import reflection.ReflectedClass
import reflecttypes.TypeProjection
import runtime.MessageChannel
import runtime.MessageSink
import runtime.TextMessage
import signaturecompute.SignatureBuilder
import specialsignatures.PackageScopedValues
import specialsignatures.SpecialMethods
import typeparams.ResolvedTypeParameter

/**
 * Extends Lambda with arity 1 and implements (Any?) -> Any?, so an instance can be passed wherever
 * a one-argument function is expected. target may be null only for kinds that never cast it, such
 * as 8 and 19.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Branches that only cause an effect return Unit explicitly, so every kind produces a value
     * for the caller.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Kinds 0 and 21 share onTextChanged, which switches on kind again: 0 starts a job
                // on the view model and 21 appends to a list.
                onTextChanged(value as String)
            }
            1 -> {
                // Kinds 1, 2 and 18 all go through handleBack, which picks the activity type by
                // kind.
                handleBack(value as BackPressCallback)
            }
            2 -> {
                handleBack(value as BackPressCallback)
            }
            3 -> {
                val event = value as TextEvent
                val sink = target as MessageSink
                // The target must be both a MessageSink and a MessageChannel, because it is cast
                // to the first and then sent through as the second.
                val message = TextMessage(event.text)
                (sink as MessageChannel).send(message)
                Unit
            }
            4 -> {
                // A null bitmap hides the view with GONE, so it takes no layout space. A non-null
                // one makes the view visible before its image is set.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    (target as ImageView).visibility = View.VISIBLE
                    target.setImageBitmap(bitmap)
                } else {
                    (target as ImageView).visibility = View.GONE
                }
                Unit
            }
            5 -> {
                // Kinds 5, 9 and 14 pair the entry with the target's identifier through
                // toIdentifiedEntry, each reading the identifier from a different target type.
                toIdentifiedEntry(value as FieldEntry)
            }
            6, 8 -> {
                // Kind 6 looks up a bank code from the text, while kind 8 returns the text
                // unchanged without touching target.
                findBankCode(value as String)
            }
            7 -> {
                (value as String?).let { country ->
                    when ((target as AddressFieldsConfig).displayMode.ordinal) {
                        // For CA, GB and US the postal code and name keys are dropped. For any
                        // other country, including null, only the name key is dropped; for
                        // example, "FR" yields every default key except Name's.
                        0 -> {
                            when (country) {
                                "CA", "GB", "US" -> {
                                    AddressFieldDefaults.all
                                        .filter {
                                            it != AddressFieldType.PostalCode &&
                                                it != AddressFieldType.Name
                                        }
                                        .map { it.key }
                                        .toSet()
                                }
                                else ->
                                    AddressFieldDefaults.all
                                        .filter { it != AddressFieldType.Name }
                                        .map { it.key }
                                        .toSet()
                            }
                        }
                        // Mode 1 yields every default key and mode 2 an empty set, whatever the
                        // country; any other ordinal throws.
                        1 -> {
                            AddressFieldDefaults.all
                                .map { it.key }
                                .toSet()
                        }
                        2 -> {
                            emptySet()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            9 -> {
                toIdentifiedEntry(value as FieldEntry)
            }
            10 -> {
                // Kinds 10 and 13 share getFieldsForQuery, which returns either a country's field
                // list or a single fixed-length entry.
                getFieldsForQuery(value as String?)
            }
            11 -> {
                // Only an unchecked box on a required controller yields an error. An unchecked
                // optional box, or any checked box, yields null.
                if (
                    !(value as Boolean) &&
                    (target as RequiredCheckController).isRequired
                ) {
                    FieldError(R.string.stripe_field_required)
                } else {
                    null
                }
            }
            // Yields one pair whose entry text is "true" or "false" and whose flag is the same
            // boolean.
            12 -> {
                (value as Boolean).let { isChecked ->
                    listOf(
                        (target as CheckboxField).identifier to FieldEntry(isChecked.toString(), isChecked),
                    )
                }
            }
            13 -> {
                getFieldsForQuery(value as String?)
            }
            14 -> {
                toIdentifiedEntry(value as FieldEntry)
            }
            // Replaces the holder's bounds on every call with a value computed from the placed
            // layout.
            15 -> {
                (target as BoundsHolder).bounds =
                    androidx.compose.ui.layout.a_2.f(value as PlacedLayout)
                Unit
            }
            16,
            17,
            -> {
                // Kinds 16 and 17 share the Int conversion; the inner when writes it to the FPX
                // view's helper object for 16 or to the netbanking view for 17.
                val checked = (value as Number).toInt()
                when (kind) {
                    16 -> AddPaymentMethodFpxView.a(target as AddPaymentMethodFpxView).g = checked
                    else -> (target as AddPaymentMethodNetbankingView).N = checked
                }
                Unit
            }
            18 -> {
                handleBack(value as BackPressCallback)
            }
            // An element that is the collection itself is not printed recursively
            19 -> {
                // The comparison is by identity, so an equal but distinct collection is still
                // printed through toString.
                if (value === target) "(this Collection)" else value.toString()
            }
            // A key or value that is the map itself is not printed recursively
            20 -> {
                // Key and value are checked against the map separately. For example, key "a" with
                // the map itself as value renders as a=(this Map).
                val entry = value as Map.Entry<*, *>
                val map = target as Map<*, *>
                buildString {
                    append(if (entry.key === map) "(this Map)" else entry.key)
                    append('=')
                    append(if (entry.value === map) "(this Map)" else entry.value)
                }
            }
            21 -> {
                // Kind 21 reaches the else branch of onTextChanged and appends the text to the
                // target list.
                onTextChanged(value as String)
            }
            22 -> {
                (value as TypeProjection).let { projection ->
                    val variance = projection.variance
                    // A null variance renders as the star projection "*". Otherwise ordinal 0
                    // gives the bare type, 1 prefixes "in " and 2 prefixes "out ", so ordinal 2
                    // over String gives "out String". The type is rendered through m0_2 when it is
                    // one, and through toString otherwise.
                    if (variance == null) {
                        "*"
                    } else {
                        val type = projection.type
                        val typeString = (type as? m0_2)?.a(true) ?: type.toString()
                        when (variance.ordinal) {
                            0 -> typeString
                            1 -> "in $typeString"
                            2 -> "out $typeString"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            23 -> {
                // Kinds 23 and 26 share isMappedDeclaration, which checks different things per
                // kind.
                isMappedDeclaration(value as MemberDeclaration)
            }
            // Looks up the target's class identifier among the given module's built-ins and
            // returns whatever lookupClass returns, null included.
            24 -> {
                (value as ModuleDeclaration).builtIns().lookupClass((target as BuiltinTypeRef).classIdentifier())
            }
            // Keeps declared methods except synthetic ones and an enum's generated values() and valueOf(String)
            25 -> {
                val method = value as Method
                if (!method.isSynthetic) {
                    if ((target as ReflectedClass).klass.isEnum) {
                        // For an enum, values() with no parameters and valueOf with exactly one
                        // String parameter are rejected. Overloads such as valueOf(Int) are kept.
                        when (method.name) {
                            "values" -> method.parameterTypes.isNotEmpty()
                            "valueOf" ->
                                !method.parameterTypes.contentEquals(
                                    arrayOf(String::class.java),
                                )
                            else -> true
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
            26 -> {
                isMappedDeclaration(value as MemberDeclaration)
            }
            // Value registered for the name itself or its parent, preferring the closest match
            27 -> {
                (value as QualifiedName).let { name ->
                    val matching = LinkedHashMap<Any?, Any?>()
                    // Keeps only entries keyed by the name itself or by its direct parent. The
                    // root has no parent, so for the root only an exact key matches.
                    for (entry in (target as PackageScopedValues).valuesByPackage.entries) {
                        val key = entry.key as QualifiedName
                        if (name != key && (if (name.isRoot()) null else name.parent()) != key) {
                            continue
                        }
                        matching[entry.key] = entry.value
                    }
                    // Among the matches, the entry whose NameRelations.tail string against the
                    // name is shortest wins, and on a tie the first in map order is kept. No match
                    // gives null.
                    matching
                        .takeIf { it.isNotEmpty() }
                        ?.entries
                        ?.minByOrNull { NameRelations.tail(it.key as QualifiedName, name).asString().length }
                        ?.value
                }
            }
            28 -> {
                val annotation = value as JavaAnnotationModel
                val source = target as LazyAnnotationSource
                // Maps the annotation with the source's own context and options, so every
                // annotation from one source shares them.
                AnnotationMapping.mapAnnotation(source.context, annotation, source.options)
            }
            else -> {
                val typeParameter = value as JavaTypeParameterModel
                val resolver = target as TypeParameterResolver
                // A type parameter missing from the resolver's index map resolves to null.
                // Otherwise its index is shifted by indexOffset; for example, offset 2 and index 1
                // give 3.
                val index = resolver.indexByParameter[typeParameter] as Int?
                if (index != null) {
                    val context = resolver.context
                    // The child context keeps the parent's components and settings but uses this
                    // resolver, and the owner's annotations are attached to it.
                    val childContext = ResolutionContext(context.components, resolver, context.settings)
                    val owner = resolver.owner
                    ResolvedTypeParameter(
                        ContextAnnotations.withAnnotations(childContext, owner.annotations),
                        typeParameter,
                        resolver.indexOffset + index,
                        owner,
                    )
                } else {
                    null
                }
            }
        }

    /**
     * Kind 23 accepts only DECLARATION members whose containing class's qualified name is a key of
     * the platform class map. Kind 26 ignores the member and checks the target function's
     * signature against the special-methods map.
     */
    fun isMappedDeclaration(member: MemberDeclaration): Boolean =
        when (kind) {
            23 ->
                if (member.declarationKind() == DeclarationKind.DECLARATION) {
                    // The container is cast to ClassDeclaration, so a member whose container is
                    // not a class throws here.
                    val classDeclaration = member.containingDeclaration() as ClassDeclaration
                    PlatformClassMap.mappedClasses.containsKey(DescriptorNames.fqNameOf(classDeclaration))
                } else {
                    false
                }
            else ->
                SpecialMethods.signatureMap.containsKey(
                    SignatureBuilder.signatureOf(target as FunctionDeclaration),
                )
        }

    /**
     * Kind 10 takes the list for the query's country, or the default list when the query is null,
     * and returns an empty list for a country with no entry. It updates the address-line search
     * icon and applies the element's stored values to each field before returning the list. Kind
     * 13 wraps the text as one entry instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFieldsForQuery(query: String?): List<*> =
        when (kind) {
            10 -> {
                val element = target as b_2
                if (query != null) {
                    element.i.c.i.t(query)
                }
                val fieldSets = element.k
                val fields =
                    (if (query != null) fieldSets.fieldsByCountry[query] else fieldSets.defaultFields)
                        ?: emptyList<Any?>()
                for (field in fields as Iterable<FormField>) {
                    val addressType = element.c
                    val isPlacesAvailable = element.d
                    if (field.identifier() == IdentifierSpec.c0) {
                        // Shows the search icon on the address line while autocomplete can be used
                        val config =
                            ((field as? ControlledFormField)?.controller as? TextInputController)
                                ?.config as? AddressTextConfig
                        if (config != null) {
                            var icon: TrailingIconSpec? = null
                            // The icon is built only when the address type reports autocomplete as
                            // available. Otherwise null is stored, which clears an icon left by an
                            // earlier query.
                            if ((addressType as? AutocompleteAddress)?.isAutocompleteAvailable(query, isPlacesAvailable) == true) {
                                icon =
                                    TrailingIconSpec(
                                        R.drawable.stripe_ic_search,
                                        R.string.stripe_address_search_content_description,
                                        true,
                                        AddressTypeCallback(addressType, 15),
                                    )
                            }
                            config.trailingIcon.value = icon
                        }
                    }
                    // Stored values are applied to every field in the list, not only the address
                    // line.
                    field.applyValues(element.b)
                }
                fields as List<*>
            }
            else -> {
                // A null query throws here. With a configured length of 6, "123456" gives a true
                // flag and "12345" gives false.
                val text = query!!
                val field = target as FixedLengthField
                listOf(field.identifier to FieldEntry(text, text.length == field.config.length))
            }
        }

    /**
     * Each kind reads the identifier from a different target type but builds the same single-pair
     * list.
     */
    fun toIdentifiedEntry(entry: FieldEntry): List<Pair<IdentifierSpec, FieldEntry>> =
        when (kind) {
            5 -> listOf((target as SimpleSectionElement).identifier to entry)
            9 -> listOf((target as FieldSectionElement).identifier to entry)
            else -> listOf((target as IdentifiedField).identifier() to entry)
        }

    @Suppress("UNCHECKED_CAST")
    fun findBankCode(textFieldValue: String): String? =
        when (kind) {
            // Keeps the banks whose N string the text starts with and returns the O of the only
            // match. No match, or more than one, gives null.
            6 ->
                ((target as BsbBankLookup).banks as Iterable<Bank>)
                    .filter { bank -> textFieldValue.startsWith(bank.N) }
                    .map { it.O }
                    .singleOrNull()
            else -> textFieldValue
        }

    fun onTextChanged(text: String) {
        when (kind) {
            0 -> {
                val model = target as AutocompleteViewModel
                // Starts an OnTextChangedJob carrying the model and text through Launcher, in the
                // scope obtained from the model.
                Launcher.launch(
                    androidx.compose.ui.window.a_2.n(model),
                    null,
                    null,
                    OnTextChangedJob(model, text, null),
                    3,
                )
            }
            else -> {
                // Every call appends, so the list keeps texts in call order, duplicates included.
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<String>).add(text)
            }
        }
    }

    /**
     * The callback argument is not read in any branch; only kind and target decide what happens.
     */
    fun handleBack(callback: BackPressCallback) {
        when (kind) {
            // Kind 1 forwards BackPressedAction to the mandate confirmation model held by the
            // activity.
            1 ->
                ((target as BacsMandateConfirmationActivity).Q.value as MandateConfirmationModel)
                    .handle(BackPressedAction)
            2 -> (target as BaseSheetActivity).r().t0()
            else -> {
                val parent = target as PaymentAuthWebViewActivity
                // When canGoBack() reports true the object steps back once; only otherwise does
                // the activity's r() run.
                if (parent.t().d.canGoBack()) {
                    parent.t().d.goBack()
                } else {
                    parent.r()
                }
            }
        }
    }
}
