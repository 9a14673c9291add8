/*
 * Runs one of many bodies chosen by caseIndex when invoked with no arguments, casting the stored
 * receiver and argument to whatever types that case needs. invoke is the entry point. Cases 0
 * through 11 do UI side effects through invokeUnit and return Unit. Case 14, cases 27 and 28 and
 * any unlisted index build lists through invokeList, and cases 18 and 22 build a type through
 * invokeType. The remaining cases build and return one object inline. Because the three
 * constructor values are vals, an instance takes the same branch on every call, and a receiver or
 * argument of the wrong type fails at its first cast.
 */
package addresselement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import annotations.AnnotatedBase
import annotations.AnnotationList
import annotationtext.EntryLambdas
import binding.AddressWidgetBinding
import builtins.BuiltInClassFactory
import builtins.PlatformBuiltIns
import builtins.PlatformClassCustomizer
import builtins.SyntheticInterfaceScope
import builtinsbase.BuiltInsLambda
import com.privovik.squirecutzconnect.R
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormScreenState
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import composestate.ReadableState
import composestate.WritableState
import confirmation.FormSubmission
import deserialization.MemberReader
import deserialized.DeserializedAlias
import deserialized.DeserializedClass
import descriptorimpl.AliasBase
import descriptorimpl.AliasConstructor
import descriptorimpl.FunctionDeclarationBase
import descriptorimpl.ReceiverParameter
import descriptorimpl.SourcedDeclaration
import descriptorimpl.SyntheticClass
import descriptors.AnnotatedDeclaration
import descriptors.ClassDeclaration
import descriptors.ConstructorDeclaration
import descriptors.DeclarationKind
import descriptors.DeclarationModality
import descriptors.MissingClasses
import descriptors.ScopesHolder
import descriptors.SourceElements
import fieldevents.TextValueEvent
import formelements.AfterpayInfoElement
import formelements.FieldSection
import helpers.LookupHelpers
import intl.Locales
import intl.PlatformLocale
import javadescriptors.LazyJavaClass
import javadescriptors.LazyPackage
import javadescriptors.PackageScope
import javamodel.SourcePackage
import javaresolve.PackageContextHolder
import javaresolve.ResolverComponents
import javaresolve.ResolverContext
import javasupport.BuiltInNameHolder
import javasupport.ResolverCache
import keyboard.KeyboardCommand
import keyboard.KeyboardController
import keyboard.TextInputHost
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlinx.coroutines.launch
import app.launcher.DelegatingLauncher
import linkevents.EventDispatcher
import linkevents.EventSink
import linkevents.ShownEvent
import linkforms.EntryViewModel
import linkforms.SubmitFormTask
import naming.DeclarationName
import places.PlaceSuggestion
import polling.PollingScreenState
import polling.PollingStatus
import proto.ProtoElement
import proto.ProtoMember
import reflectfinder.ReflectClassFinder
import reflection.ReflectFunction
import reflection.RenderLambdas
import reflection.RuntimeType
import reflection.RuntimeTypeLambda
import reflection.SignatureMapper
import refinement.TypeRefiner
import selection.SelectedOption
import sheetui.SheetEvent
import storage.StorageProvider
import typelambdas.TypeArgumentLambda
import types.RefinedTypeSource
import types.SimpleResolvedType
import types.Substitutor
import types.SupertypeOwner

/** Runs one of several lambda bodies, chosen by [caseIndex]. */
class DispatchLambda(val receiver: Any?, val caseIndex: Int, val argument: Any?) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Builds the list result for case 14, cases 27 and 28, and any caseIndex that invoke does not
     * name, including negative ones, which all reach the final branch here.
     */
    fun invokeList(): List<Any?> {
        return when (caseIndex) {
            14 -> {
                val runtimeType = receiver as RuntimeType
                // A type with no arguments returns an empty list at once, so neither the lazy
                // value nor any RuntimeType for an argument is created.
                val typeArguments = runtimeType.type.arguments()
                if (typeArguments.isEmpty()) {
                    emptyList()
                } else {
                    // One lazy value is shared by every argument's lambda, so its computation
                    // happens once per call of this case. PUBLICATION mode may run the initializer
                    // on several threads at once, but all of them see the first value published.
                    val javaTypes = lazy(LazyThreadSafetyMode.PUBLICATION, RuntimeTypeLambda(runtimeType, 0))
                    // Only whether the argument is null matters here: when it is null, each
                    // argument type is built with no lambda and so has no way to compute its Java
                    // type.
                    val computeJavaType = argument as (() -> Any?)?
                    typeArguments.mapIndexed { index, typeArgument ->
                        if (typeArgument.isStar()) {
                            // A star projection has no type of its own, so no RuntimeType is made
                            // for it.
                            KTypeProjection.STAR
                        } else {
                            val argumentType = RuntimeType(
                                typeArgument.projectedType(),
                                if (computeJavaType != null) TypeArgumentLambda(runtimeType, index, javaTypes, 2) else null
                            )
                            // The projection kind's ordinal picks the variance: 0 gives INVARIANT,
                            // 1 gives IN and 2 gives OUT, and any other ordinal throws. For a type
                            // with arguments (star, ordinal 2), the result is [STAR, OUT
                            // projection of the second argument], and the index passed to each
                            // lambda matches the argument's position.
                            when (typeArgument.projectionKind().ordinal) {
                                0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            27 -> {
                // The annotations are decoded with the reader's own name resolver, so the argument
                // element must come from the same serialized data as that context.
                val context = (receiver as MemberReader).context
                context.components.annotationLoader.loadElementAnnotations(argument as ProtoElement, context.nameResolver)
            }
            28 -> {
                val deserializedClass = receiver as DeserializedClass
                val annotationLoader = deserializedClass.context.components.annotationLoader
                // Member annotations are read against the class's proto container and then copied
                // into a List to fit this method's return type.
                annotationLoader.loadMemberAnnotations(deserializedClass.protoContainer, argument as ProtoMember).toList()
            }
            else -> {
                // In the fallback, each supertype of the argument is refined by the receiver's
                // refiner, and the result keeps the order of supertypes().
                val refiner = (receiver as RefinedTypeSource).refiner
                val supertypes = (argument as SupertypeOwner).supertypes()
                supertypes.map { refiner.refineType(it) }
            }
        }
    }

    /**
     * Returns the default type for case 18, which looks up a synthetic class, or for any other
     * case (reached from case 22), which uses a built-in class found by the argument's fully
     * qualified name.
     */
    fun invokeType(): SimpleResolvedType {
        return when (caseIndex) {
            18 -> {
                val customizer = receiver as PlatformClassCustomizer
                val module = customizer.settings().module
                // The lookup uses the customizer's module together with a MissingClasses value
                // built from the argument's StorageProvider and that same module, and then takes
                // the default type of the class it finds.
                LookupHelpers.findClassAcrossModules(
                    module,
                    BuiltInClassFactory.syntheticClassId,
                    MissingClasses(argument as StorageProvider, customizer.settings().module)
                ).defaultType()
            }
            else -> (receiver as ResolverContext).components.module.builtIns()
                .builtInClassByFqName((argument as BuiltInNameHolder).fqName).defaultType()
        }
    }

    /**
     * Returns the case's result. Cases that return nothing inline fall through to the final return
     * of Unit.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // These twelve cases only have side effects, so invokeUnit runs them and the result
            // becomes Unit.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> invokeUnit()
            // Case 12 inflates the address widget layout into the given parent and binds its
            // sixteen child views.
            12 -> {
                val container = LayoutInflater.from(receiver as Context)
                // A null parent throws an NPE with the message "parent" before anything is
                // inflated.
                val parent = argument as ShippingInfoWidget?
                if (parent == null) {
                    throw NullPointerException("parent")
                }
                // Passing a non-null root to inflate attaches the new views to parent, so the
                // lookups below search inside parent.
                container.inflate(R.layout.stripe_address_widget, parent)
                // Views are looked up in order; the id of the first missing one is reported.
                var missingId = R.id.country_autocomplete_aaw
                // The labelled run block lets a failed lookup leave with return@lookup while
                // missingId still holds the failing id. On success, the return inside the block
                // returns from invoke itself.
                run lookup@{
                    val countryView = LookupHelpers.findChildView(parent, R.id.country_autocomplete_aaw) as CountryTextInputLayout?
                        ?: return@lookup
                    // Each missingId is set before its lookup, so after a failure it always names
                    // the view that was not found.
                    missingId = R.id.et_address_line_one_aaw
                    val addressLine1View = LookupHelpers.findChildView(parent, R.id.et_address_line_one_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_address_line_two_aaw
                    val addressLine2View = LookupHelpers.findChildView(parent, R.id.et_address_line_two_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_city_aaw
                    val cityView = LookupHelpers.findChildView(parent, R.id.et_city_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_name_aaw
                    val nameView = LookupHelpers.findChildView(parent, R.id.et_name_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_phone_number_aaw
                    val phoneNumberView = LookupHelpers.findChildView(parent, R.id.et_phone_number_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_postal_code_aaw
                    val postalCodeView = LookupHelpers.findChildView(parent, R.id.et_postal_code_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.et_state_aaw
                    val stateView = LookupHelpers.findChildView(parent, R.id.et_state_aaw) as StripeEditText?
                        ?: return@lookup
                    missingId = R.id.tl_address_line1_aaw
                    // From here the lookups expect TextInputLayout. A view that has the right id
                    // but a different class throws ClassCastException instead of the NPE below.
                    val addressLine1Layout = LookupHelpers.findChildView(parent, R.id.tl_address_line1_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_address_line2_aaw
                    val addressLine2Layout = LookupHelpers.findChildView(parent, R.id.tl_address_line2_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_city_aaw
                    val cityLayout = LookupHelpers.findChildView(parent, R.id.tl_city_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_name_aaw
                    val nameLayout = LookupHelpers.findChildView(parent, R.id.tl_name_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_phone_number_aaw
                    val phoneNumberLayout = LookupHelpers.findChildView(parent, R.id.tl_phone_number_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_postal_code_aaw
                    val postalCodeLayout = LookupHelpers.findChildView(parent, R.id.tl_postal_code_aaw) as TextInputLayout?
                        ?: return@lookup
                    missingId = R.id.tl_state_aaw
                    val stateLayout = LookupHelpers.findChildView(parent, R.id.tl_state_aaw) as TextInputLayout?
                        ?: return@lookup
                    // The arguments follow the binding constructor's order: root, country, then
                    // the seven edit texts and the seven layouts.
                    return AddressWidgetBinding(
                        parent, countryView, addressLine1View, addressLine2View, cityView, nameView,
                        phoneNumberView, postalCodeView, stateView, addressLine1Layout, addressLine2Layout,
                        cityLayout, nameLayout, phoneNumberLayout, postalCodeLayout, stateLayout
                    )
                }
                // Reached only when some lookup returned null. For example, if et_city_aaw is
                // absent, missingId equals that id and the message gives its full resource name.
                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(missingId))
            }
            // Case 13 resolves a single function or constructor of the container whose mapped JVM
            // signature equals the receiver's stored signature.
            13 -> {
                val function = receiver as ReflectFunction
                val container = function.container
                val name = argument as String
                val signature = function.signature
                // The special name "<init>" selects the container's constructors; any other name
                // selects the functions declared with that name.
                val members = if (name == "<init>") {
                    container.constructorDescriptors().toList()
                } else {
                    container.functionsNamed(DeclarationName.identifier(name))
                }
                // A member matches only when its mapped signature string is exactly equal to the
                // stored signature.
                val functions = members.filter { SignatureMapper.mapSignature(it).asString() == signature }
                // Both no match and several matches throw. The message lists every candidate, one
                // per line, or says " no members found" when there are none.
                if (functions.size != 1) {
                    val strings = members.joinToString("\n", transform = RenderLambdas.renderMember)
                    throw KotlinReflectionInternalError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (strings.isEmpty()) " no members found" else "\n$strings"
                    )
                }
                // The size check above guarantees exactly one element here.
                return functions.single()
            }
            14 -> return invokeList()
            15 -> {
                // Case 15 renders an annotation as text. For a class with canonical name a.B and
                // one map entry, the result is "@a.B(" plus that entry as rendered by renderEntry
                // plus ")". An empty map gives "@a.B()", because the prefix and postfix are always
                // added.
                val annotationClass = receiver as Class<*>
                val map = argument as Map<*, *>
                return buildString {
                    append('@')
                    append(annotationClass.canonicalName)
                    map.entries.joinTo(this, ", ", "(", ")", transform = EntryLambdas.renderEntry)
                }
            }
            // Case 16 builds an abstract synthetic interface whose only supertype is the module's
            // Any type and which has no source element.
            16 -> {
                val factory = receiver as BuiltInClassFactory
                val module = factory.module
                val containingDeclaration = factory.computeContainingDeclaration.invoke(module)
                val storageProvider = argument as StorageProvider
                val syntheticClass = SyntheticClass(
                    containingDeclaration,
                    BuiltInClassFactory.syntheticClassName,
                    DeclarationModality.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    listOf(module.builtIns().anyType()),
                    SourceElements.none,
                    false,
                    storageProvider
                )
                // The class is given its member scope, an empty set of constructors and a null
                // third value before it is returned, so callers receive it already initialized.
                syntheticClass.initialize(SyntheticInterfaceScope(storageProvider, syntheticClass), emptySet(), null)
                return syntheticClass
            }
            // Case 17 builds a customizer from the built-ins module and the argument's storage
            // provider. The BuiltInsLambda keeps a reference back to these built-ins.
            17 -> {
                val builtIns = receiver as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule()
                return PlatformClassCustomizer(builtInsModule, argument as StorageProvider, BuiltInsLambda(builtIns, 1))
            }
            18 -> return invokeType()
            // Case 19 builds a new LazyJavaClass for the argument declaration, using a context
            // whose resolver cache is replaced by ResolverCache.empty.
            19 -> {
                val javaClass = receiver as LazyJavaClass
                val emptyCache = ResolverCache.empty
                val classDeclaration = argument as ClassDeclaration
                val context = javaClass.context
                val components = context.components
                // The components are passed by position and must follow the constructor's order.
                // Only the seventh, the cache, differs, and every other component is shared with
                // the original context.
                val copiedComponents = ResolverComponents(
                    components.storage,
                    components.finder,
                    components.classFileFinder,
                    components.deserializedResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    emptyCache,
                    components.initializerEvaluator,
                    components.samResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.loopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.signatureEnhancement,
                    components.classesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.moduleResolver
                )
                // The type parameter resolver and the qualifier delegate are reused unchanged, so
                // only the cache separates the two contexts.
                val copiedContext = ResolverContext(copiedComponents, context.typeParameterResolver, context.qualifierDelegate)
                val declaration = javaClass.containingDeclaration()
                return LazyJavaClass(copiedContext, declaration, javaClass.sourceClass, classDeclaration)
            }
            20 -> {
                return (receiver as ScopesHolder).scopeFactory.invoke(argument as TypeRefiner)
            }
            // Case 21 builds a constructor descriptor for a type alias that wraps the argument
            // constructor, keeping that constructor's annotations and kind and the alias's source.
            21 -> {
                val aliasConstructor = receiver as AliasConstructor
                val typeAlias = aliasConstructor.typeAlias
                val underlyingConstructor = argument as ConstructorDeclaration
                val annotations = (underlyingConstructor as AnnotatedBase).annotations
                val underlyingImpl = underlyingConstructor as FunctionDeclarationBase
                val kind = underlyingImpl.kind()
                val source = (typeAlias as SourcedDeclaration).source
                val typeAliasConstructorDescriptor = AliasConstructor(
                    aliasConstructor.storage, typeAlias, underlyingConstructor, aliasConstructor,
                    annotations, kind, source, null
                )
                val deserializedAlias = typeAlias as DeserializedAlias
                // A deserialized alias whose underlying type is null gives no substitutor. Case 21
                // then returns null, and the descriptor created above is dropped without ever
                // being initialized.
                val substitutor = if (deserializedAlias.underlyingType() == null) {
                    null
                } else {
                    Substitutor.create(deserializedAlias.expandedType())
                }
                if (substitutor == null) {
                    return null
                }
                // The dispatch receiver, when present, and each context receiver are rewritten
                // through the substitutor built from the alias's expanded type.
                val withDispatchReceiver = (underlyingImpl.dispatchReceiver as ReceiverParameter?)?.substitute(substitutor)
                val contextReceivers = underlyingImpl.contextReceivers().map { (it as ReceiverParameter).substitute(substitutor) }
                val aliasBase = typeAlias as AliasBase
                // The double-bang on returnType throws an NPE if the receiver constructor has no
                // return type yet. The new descriptor is always FINAL and takes the alias's
                // visibility.
                typeAliasConstructorDescriptor.initializeSignature(
                    null,
                    withDispatchReceiver,
                    contextReceivers,
                    aliasBase.declaredTypeParameters(),
                    aliasConstructor.typeParameters(),
                    aliasConstructor.returnType!!,
                    DeclarationModality.FINAL,
                    aliasBase.visibility
                )
                return typeAliasConstructorDescriptor
            }
            22 -> return invokeType()
            // Cases 23 and 24 both extract type qualifiers from annotations against the context's
            // default qualifiers. Case 23 reads them from a declaration, and case 24 takes the
            // annotation list directly.
            23 -> {
                val context = receiver as ResolverContext
                val annotations = (argument as AnnotatedDeclaration).annotations
                return context.components.qualifierResolver.extractQualifiers(context.defaultTypeQualifiers, annotations)
            }
            24 -> {
                val context = receiver as ResolverContext
                val annotations = argument as AnnotationList
                return context.components.qualifierResolver.extractQualifiers(context.defaultTypeQualifiers, annotations)
            }
            // Case 25 wraps the source package in a lazy package that uses the holder's resolver
            // context.
            25 -> return LazyPackage((receiver as PackageContextHolder).context, argument as SourcePackage)
            26 -> {
                val finder = (receiver as ResolverContext).components.finder
                val packageFqName = (argument as PackageScope).packageFragment.fqName
                finder as ReflectClassFinder
                return null
            }
            27 -> return invokeList()
            28 -> return invokeList()
            else -> return invokeList()
        }
        // Cases 0 through 11 reach this line after invokeUnit.
        return Unit
    }

    /**
     * Runs the side-effect-only cases 0 through 11. The else branch handles case 11, the only
     * other index that invoke sends here.
     */
    fun invokeUnit() {
        when (caseIndex) {
            // Case 0 launches SelectPredictionTask for the chosen prediction. launch returns
            // before the task finishes, so the selection completes asynchronously.
            0 -> {
                val viewModel = receiver as AutocompleteViewModel
                val prediction = argument as PlaceSuggestion
                androidx.compose.ui.window.a_2.n(viewModel).launch(block = SelectPredictionTask(viewModel, prediction, null))
            }
            // Cases 1, 6 and 11 simply forward the argument to a callback stored as the receiver.
            1 -> (receiver as Function1<USBankAccountFormScreenState, Unit>).invoke(argument as USBankAccountFormScreenState)
            2 -> {
                val onEvent = receiver as Function1<TextValueEvent, Unit>
                // The field's text is read from its controller when this runs, so the event
                // carries the current value rather than one captured earlier.
                val value = (argument as FieldSection).controller.textController.fieldValue.value
                onEvent.invoke(TextValueEvent(value))
            }
            3 -> {
                // Only the Failed status triggers the failure handler; any other state of the
                // polling screen does nothing.
                if ((argument as ReadableState<PollingScreenState>).value.status == PollingStatus.Failed) {
                    (receiver as PollingActivity).viewModel.handleFailure()
                }
            }
            4 -> (receiver as EntryViewModel).onValueChanged((argument as WritableState<String>).value)
            5 -> {
                // The keyboard is hidden only when a controller exists, but the callback passed as
                // the argument runs in both cases.
                val keyboardController = receiver as KeyboardController?
                if (keyboardController != null) {
                    (keyboardController.inputHost as TextInputHost).send(KeyboardCommand.HideKeyboard)
                }
                (argument as () -> Any?).invoke()
            }
            6 -> (receiver as Function1<SelectedOption, Unit>).invoke(argument as SelectedOption)
            7 -> {
                // Case 7 runs once per flag: it dispatches ShownEvent only while the state is
                // false and then sets it to true, so later calls send nothing.
                val shown = argument as WritableState<Boolean>
                if (!shown.value) {
                    val eventSink = receiver as EventSink
                    (eventSink as EventDispatcher).dispatch(ShownEvent)
                    shown.value = true
                }
            }
            8 -> {
                // Case 8 launches the submit task on the view model's workContext instead of the
                // scope's default dispatcher.
                val viewModel = receiver as EntryViewModel
                val submission = argument as FormSubmission
                val scope = androidx.compose.ui.window.a_2.n(viewModel)
                val task = SubmitFormTask(viewModel, submission, null)
                scope.launch(viewModel.workContext, block = task)
            }
            9 -> {
                // Case 9 builds a locale tag from the first platform locale: the language
                // lowercased, an underscore, then the country uppercased. For example, "en" and
                // "us" give "en_US". That tag is put into the info page address, which is opened
                // with ACTION_VIEW.
                receiver as AfterpayInfoElement
                val locale = Locales.platform.currentLocales().localeList[0]
                val language = (locale.platformLocale as PlatformLocale).javaLocale.language.lowercase()
                val country = (locale.platformLocale as PlatformLocale).javaLocale.country.uppercase()
                val url = "https://static.afterpay.com/modal/%s.html".format("${language}_$country")
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                (argument as Context).startActivity(intent)
            }
            10 -> {
                // Case 10 starts the card scan activity through the receiver's launcher, using the
                // argument as the context for the explicit intent.
                val launcher = receiver as DelegatingLauncher
                val context = argument as Context
                launcher.launch(Intent(context, CardScanActivity::class.java), null)
            }
            else -> (receiver as Function1<SheetEvent, Unit>).invoke(argument as SheetEvent)
        }
    }
}
