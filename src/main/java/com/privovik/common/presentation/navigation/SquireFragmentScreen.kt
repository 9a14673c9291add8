package com.privovik.common.presentation.navigation

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

// первый аргумент передаётся в creator, так можно порождать несколько различных фрагментов-сцен
// из одного класса
class SquireFragmentScreen<T>(
    private val argument: T,
    localKey: String? = null,
    name: String? = null,
    creator: (T) -> Fragment,
) : FragmentScreen by FragmentScreen(localKey ?: name, fragmentCreator = Creator { creator(argument) })
