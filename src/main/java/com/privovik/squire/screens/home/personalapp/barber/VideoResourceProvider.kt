package com.privovik.squire.screens.home.personalapp.barber

/**
 * Source of the barber page's video resources, bound in the app module.
 */
interface VideoResourceProvider
