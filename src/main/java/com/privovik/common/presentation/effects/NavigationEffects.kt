package com.privovik.common.presentation.effects

import com.privovik.mvu.v2.Effekt
import navigation.BackStep
import navigation.Navigator
import navigation.ParcelHelper
import navigation.Push
import navigation.Screen
import navigation.SetScreen

class NavigationEffects {

    /**
     * routerProvider returns Any, so the cast throws ClassCastException when the effect runs if
     * the result is not a Navigator. Every effect here casts the same way.
     */
    class BackTo<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by Effekt
    .builder<Deps, Msg>().create({ deps ->
        (routerProvider(deps) as Navigator).execute(BackStep(screen))
    })

    class BackToRoot<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by Effekt.builder<Deps, Msg>().create({ deps
        ->
        (routerProvider(deps) as Navigator).execute(BackStep(null))
    })

    class Exit<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by Effekt
    .builder<Deps, Msg>().create({ deps -> (routerProvider(deps) as Navigator).exit() })

    class FinishChain<Deps, Msg>(routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by Effekt.builder<Deps, Msg>().create({
        // This differs from BackToRoot only by passing a ParcelHelper along with BackStep(null).
        deps -> (routerProvider(deps) as Navigator).execute(BackStep(null), ParcelHelper())
    })

    class NavigateTo<Deps, Msg>(
        screen: Screen,
        clearContainer: Boolean = true,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg> by Effekt
    .builder<Deps, Msg>().create({ deps -> (routerProvider(deps) as Navigator).navigateTo(screen, clearContainer) })

    /**
     * Screens are pushed in array order, each with true. An empty array executes no commands.
     */
    class NewChain<Deps, Msg>(
        screens: Array<Screen>,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg> by Effekt.builder<Deps, Msg>().create({ deps ->
        (routerProvider(deps) as Navigator).execute(*screens.map { Push(it, true) }.toTypedArray())
    })

    class NewRoot<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) :
        Effekt<Deps, Msg> by Effekt.builder<Deps, Msg>().create({ deps
        ->
        (routerProvider(deps) as Navigator).newRoot(screen)
    })

    /**
     * Commands run in order: BackStep(null), then the first screen via SetScreen, the rest via
     * Push. For [A, B, C] that gives BackStep(null), SetScreen(A), Push(B, flag), Push(C, flag).
     * An empty array issues only BackStep(null).
     */
    class NewRootChain<Deps, Msg>(
        screens: Array<Screen>,
        showOnlyTopScreenView: Boolean = true,
        routerProvider: (Deps) -> Any
    ) : Effekt<Deps, Msg>
    by Effekt.builder<Deps, Msg>().create({ deps ->
        (routerProvider(deps) as Navigator).execute(
            BackStep(null),
            *screens.mapIndexed { index: Int, screen: Screen ->
                if (index == 0) SetScreen(screen) else Push(
                    screen,
                    showOnlyTopScreenView
                )
            }.toTypedArray()
        )
    })

    class Replace<Deps, Msg>(screen: Screen, routerProvider: (Deps) -> Any) : Effekt<Deps, Msg> by Effekt
    .builder<Deps, Msg>().create({ deps ->
        (routerProvider(deps) as Navigator).execute(SetScreen(screen))
    })

}
