package com.privovik.common.presentation.effects

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.privovik.mvu.v2.Effekt

class NavigationEffects {

    private companion object {
        /** An effect that only navigates, run on the main thread; it sends no message back. */
        fun <Deps, Msg> navigation(action: (Deps) -> Unit): Effekt<Deps, Msg> =
            Effekt.builder().idle { action(it) }
    }

    /**
     * routerProvider returns Any, so the cast throws ClassCastException when the effect runs if
     * the result is not a Router. Every effect here casts the same way.
     */
    class BackTo<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by navigation({ deps ->
        (routerProvider(deps) as Router).backTo(screen)
    })

    class BackToRoot<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by navigation({ deps
        ->
        (routerProvider(deps) as Router).backTo(null)
    })

    class Exit<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by navigation({ deps ->
        (routerProvider(deps) as Router).exit()
    })

    class FinishChain<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by navigation({
        // This differs from BackToRoot only by a Back after BackTo(null), which leaves the chain.
        deps -> (routerProvider(deps) as Router).finishChain()
    })

    class NavigateTo<Deps, Msg>(
        screen: Screen,
        clearContainer: Boolean = true,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg> by navigation({ deps -> (routerProvider(deps) as Router).navigateTo(screen) })

    /**
     * Screens are pushed in array order. An empty array executes no commands.
     */
    class NewChain<Deps, Msg>(
        screens: Array<Screen>,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg> by navigation({ deps ->
        (routerProvider(deps) as Router).newChain(*screens)
    })

    class NewRoot<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) :
        Effekt<Deps, Msg> by navigation({ deps
        ->
        (routerProvider(deps) as Router).newRootScreen(screen)
    })

    /**
     * Commands run in order: BackTo(null), then the first screen via Replace, the rest via
     * Forward. For [A, B, C] that gives BackTo(null), Replace(A), Forward(B), Forward(C).
     * An empty array issues only BackTo(null). Cicerone 7.1's Forward takes no flag, so
     * showOnlyTopScreenView is not passed on (nor NavigateTo's clearContainer).
     */
    class NewRootChain<Deps, Msg>(
        screens: Array<Screen>,
        showOnlyTopScreenView: Boolean = true,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg>
    by navigation({ deps ->
        (routerProvider(deps) as Router).newRootChain(*screens)
    })

    class Replace<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by navigation({ deps ->
        (routerProvider(deps) as Router).replaceScreen(screen)
    })

}
