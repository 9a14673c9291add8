/*
 * Holds three untyped slots plus an integer kind, and invoke switches on kind, casting each slot
 * to the type that branch expects, so every constructor call must supply objects that match its
 * kind or a ClassCastException follows. Branches add two offsets, build a lazy-list item provider,
 * compute a bring-into-view rectangle, detach view listeners, complete navigation transitions,
 * submit an address form, select a saved payment option, combine two flow values, resolve a Java
 * generic supertype, and clean certificate chains. Kinds 5 and 6 go through buildMessage, and kind
 * 11 and every unlisted kind go through resolveList; both helpers switch on kind again.
 */
package app.ui.address

import analytics.CompletedEvent
import analytics.ReportTask
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import calc.OffsetMath
import com.fullstory.FS
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import com.stripe.android.paymentsheet.addresselement.InputAddressViewModel
import com.stripe.android.paymentsheet.addresselement.analytics.DefaultAddressLauncherEventReporter
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.uicore.elements.IdentifierSpec
import common.CommonUtils
import descriptors.ClassDescriptorRef
import flows.ValueFlow
import forms.FieldEntry
import geometry.Bounds
import geometry.PackedOffset
import gestures.ViewportNode
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListScrollState
import layoutkit.KeyIndexMap
import navigation.BackStackEntry
import navigation.TransitionTracker
import options.SavedOption
import platform.PoolReleaseListener
import pooling.PoolingContainers
import positioning.NodeCoordinates
import ranges.IndexRange
import reflection.ClassData
import reflection.ReflectionUtils
import relocation.ResponderNode
import runtime.ContentState
import runtime.MutableValueState
import runtime.ValueState
import selection.DefaultSelectionInteractor
import selection.ScopeSupport
import selection.ScreenState
import selection.SelectAction
import selection.SelectionInteractor
import tls.CertificatePins
import tls.EndpointAddress
import tls.HandshakeInfo
import types.TypeRef
import unit.DensityInfo
import unit.PackedSize
import java.io.File
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Zero-argument callback whose behaviour is selected by [kind].
 */
class DispatchingLambda : Lambda<Any?>, () -> Any? {
    /**
     * Any kind outside 0 to 10 falls to resolveList, whose else branch treats the slots as pins,
     * handshake info and an endpoint address.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(third: ContentState, second: ListScrollState, first: androidx.compose.foundation.lazy.a_2) : super(0) {
        // Fixes kind 1, which expects third to be a ValueState of ListIntervalContent.
        kind = 1
        this.third = third
        this.second = second
        this.first = first
    }

    /**
     * The parameter order is second, third, first, not field order; ComposedModifier passes
     * (density, sourceState, downPoint, 0).
     */
    constructor(second: Any?, third: Any?, first: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Fixes kind 8, which expects third to be a ValueState of ScreenState.
     */
    constructor(second: SelectionInteractor, first: SavedOption, third: MutableValueState) : super(0) {
        kind = 8
        this.second = second
        this.first = first
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // third holds a function of density; it is called with second, and the resulting
                // PackedOffset is unpacked.
                val sourceCenter = (((third as ValueState).value as (DensityInfo) -> Any?)
                    .invoke(second as DensityInfo) as PackedOffset).packedValue
                val emitter = first as MutableValueState
                // If either offset is unspecified the result is unspecified; with the initial
                // UNSPECIFIED downPoint, the result stays UNSPECIFIED whatever the source center
                // is.
                val result = if (!OffsetMath.isSpecified((emitter.value as PackedOffset).packedValue) || !OffsetMath.isSpecified(sourceCenter)) {
                    PackedOffset.UNSPECIFIED
                } else {
                    PackedOffset.plus((emitter.value as PackedOffset).packedValue, sourceCenter)
                }
                return PackedOffset(result)
            }
            1 -> {
                val content = (third as ValueState).value as ListIntervalContent
                val scrollState = second as ListScrollState
                // The key map is built from the range held in the scroll position's state at call
                // time.
                val mapped = KeyIndexMap(scrollState.scrollPosition.nearestRangeState.value as IndexRange, content)
                return ListItemProvider(scrollState, content, first as androidx.compose.foundation.lazy.a_2, mapped)
            }
            2 -> {
                val node = second as ResponderNode
                val layoutCoordinates = third as NodeCoordinates
                // first supplies the bounds; a null rect makes this branch return null without
                // touching the viewport.
                val rect = ResponderNode.localRect(node, layoutCoordinates, first as () -> Bounds?)
                return if (rect != null) {
                    val viewport = node.responder as ViewportNode
                    // A viewport size of 0 means the parents have not been placed yet, so the
                    // request is rejected by throwing.
                    if (PackedSize.areEqual(viewport.viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = viewport.destinationOffset(viewport.viewportSize, rect)
                    // The rect is shifted by the negated destination offset; an offset of x 0, y
                    // 40 moves it by 0, -40.
                    rect.translate(OffsetMath.offsetOf(-PackedOffset.getX(offset), -PackedOffset.getY(offset)))
                } else null
            }
            3 -> {
                val composeView = second as AbstractComposeView
                // Both listeners are removed, the attach listener from the view and the release
                // listener from the view's pooling holder.
                composeView.removeOnAttachStateChangeListener(third as View.OnAttachStateChangeListener)
                val listener = first as PoolReleaseListener
                PoolingContainers.listenerHolder(composeView).listeners.remove(listener)
                return Unit
            }
            4 -> {
                val tracker = third as TransitionTracker
                val fragment = first as Fragment
                // Every entry with a transition in progress is marked complete, not only the one
                // tied to this fragment; logging happens only when isLoggingEnabled(2) is true.
                val navEntries = tracker.state.transitionsInProgress.value as Iterable<BackStackEntry>
                val iterator = navEntries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (FragmentManager.isLoggingEnabled(2)) {
                        FS.log_v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared")
                    }
                    tracker.markTransitionComplete(entry)
                }
                return Unit
            }
            // Kinds 5 and 6 share buildMessage, which picks the format by kind.
            5 -> return buildMessage()
            6 -> return buildMessage()
            7 -> {
                val model = second as InputAddressViewModel
                val addressMap = (third as ValueState).value as Map<IdentifierSpec, FieldEntry>?
                val isComplete = (first as ValueState).value as Boolean
                model.k.value = false

                // A null map or a missing field yields null for that part, so the details can be
                // built with every field null.
                fun value(spec: IdentifierSpec) = if (addressMap != null) addressMap[spec]?.value else null
                val name = value(IdentifierSpec.S)
                val city = value(IdentifierSpec.e0)
                val country = value(IdentifierSpec.j0)
                val line1 = value(IdentifierSpec.c0)
                val line2 = value(IdentifierSpec.d0)
                val postalCode = value(IdentifierSpec.g0)
                val state = value(IdentifierSpec.i0)
                val address = PaymentSheet.Address(city, country, line1, line2, postalCode, state)
                val phone = value(IdentifierSpec.b0)
                val details = AddressDetails(name, address, phone, isComplete)
                val changedAddress = details.O
                // A completion event is reported only when the details' O and that value's O are
                // both non-null; the inner one is passed as the country.
                if (changedAddress != null) {
                    val selectedCountry = changedAddress.O
                    if (selectedCountry != null) {
                        val prevDetails = model.h.value as AddressDetails?
                        val autocompleted = prevDetails?.O?.P != null
                        val prevAddress = (model.h.value as AddressDetails?)?.O
                        // Total edit distance between the submitted and the previously known address
                        val sum = CommonUtils.editDistance(changedAddress.N ?: "", prevAddress?.N ?: "") +
                                CommonUtils.editDistance(selectedCountry, prevAddress?.O ?: "") +
                                CommonUtils.editDistance(changedAddress.P ?: "", prevAddress?.P ?: "") +
                                CommonUtils.editDistance(changedAddress.Q ?: "", prevAddress?.Q ?: "") +
                                CommonUtils.editDistance(changedAddress.R ?: "", prevAddress?.R ?: "") +
                                CommonUtils.editDistance(changedAddress.S ?: "", prevAddress?.S ?: "")
                        val reporter = model.f as DefaultAddressLauncherEventReporter
                        val event = CompletedEvent(selectedCountry, autocompleted, sum)
                        // The report runs as a launched task in the reporter's scope, so the
                        // result callback below does not wait for it.
                        CommonUtils.launch(ScopeSupport.coroutineScope(reporter.c), null, null, ReportTask(reporter, event, null), 3)
                    }
                }
                // The result is always Succeeded, and model.e.b is invoked only when it is
                // non-null.
                val launcherResult = AddressLauncherResult.Succeeded(details)
                val cb = model.e.b
                cb?.invoke(launcherResult)
                return Unit
            }
            8 -> {
                // A tap while the screen is processing does nothing; otherwise the selection is
                // updated before finishSelection runs, so the finished selection is the saved one.
                if (!((third as ValueState).value as ScreenState).isProcessing) {
                    val interactor = second as SelectionInteractor
                    val option = first as SavedOption
                    val action = SelectAction(option)
                    val defaultInteractor = interactor as DefaultSelectionInteractor
                    val paymentMethod = action.option.paymentMethod
                    val saved = PaymentSelection.Saved(paymentMethod)
                    val viewModel = defaultInteractor.viewModel
                    viewModel.updateSelection(saved)
                    viewModel.finishSelection()
                }
                return Unit
            }
            // Applies second to the current values of third and first, in that order.
            9 -> return (second as (Any?, Any?) -> Any?).invoke((third as ValueFlow).value, (first as ValueFlow).value)
            10 -> {
                // The supertype's classifier must be a class descriptor that maps to a Java class,
                // or this throws.
                val superType = (second as TypeRef).getConstructor().getDeclarationDescriptor()
                if (superType !is ClassDescriptorRef) throw KotlinReflectionInternalError("Supertype not a class: $superType")
                val superclass = ReflectionUtils.toJavaClass(superType) ?: throw KotlinReflectionInternalError("Unsupported superclass of $third: $superType")
                val classData = first as ClassData
                // The direct superclass returns its generic form; otherwise the matching interface
                // is searched.
                return if (classData.jClass.superclass == superclass) {
                    classData.jClass.genericSuperclass
                } else {
                    for ((i, ifaceClass) in classData.jClass.interfaces.withIndex()) {
                        // The index is valid because getGenericInterfaces lists types in the same
                        // order as getInterfaces.
                        if (ifaceClass == superclass) return classData.jClass.genericInterfaces[i]
                    }
                    throw KotlinReflectionInternalError("No superclass of $third in Java reflection for $superType")
                }
            }
            // Kind 11 and all unlisted kinds share resolveList.
            11 -> return resolveList()
            else -> return resolveList()
        }
    }

    /**
     * Kind 5 builds the host message; any other kind, which is only 6 from invoke, builds the file
     * message.
     */
    fun buildMessage(): String {
        return when (kind) {
            5 -> {
                val url = second as String
                val tag = third as String
                val host = first as URL
                // Locale.US keeps the formatting the same on every device; host.host takes just
                // the host part of the URL.
                String.format(Locale.US, "You are using a url \"%s\" instead of a host to setup %s tracking. You should use instead a valid host name: \"%s\"", url, tag, host.host)
            }
            else -> {
                val file = second as File
                val content = third as String
                // Bytes are joined with commas, so bytes 0 and 65 print as "0,65".
                val bytes = first as ByteArray
                "Decoded file (${file.name}) content contains" +
                        " NULL character, file content={$content}, raw_bytes=${bytes.joinToString(",")}"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveList(): List<*> {
        when (kind) {
            11 -> {
                val cleaner = (second as CertificatePins).chainCleaner
                val certs = third as List<Certificate>
                // When the cleaner is absent or returns null, the original list is used; every
                // element is cast to X509Certificate, and a non-X509 certificate throws.
                val resolved = (if (cleaner != null) cleaner.clean(first as String, certs) else null) ?: (third as List<Certificate>)
                return resolved.map { it as X509Certificate }
            }
            else -> {
                // This branch requires a cleaner, and a null one throws; it cleans the handshake's
                // peer certificates using the host of the endpoint URL.
                val cleaner = (second as CertificatePins).chainCleaner!!
                val peerCertificates = (third as HandshakeInfo).peerCertificates()
                return cleaner.clean((first as EndpointAddress).url.host, peerCertificates)
            }
        }
    }
}
