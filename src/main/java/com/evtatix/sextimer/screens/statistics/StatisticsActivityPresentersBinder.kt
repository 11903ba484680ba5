/*
 * Tells Moxy how to supply StatisticsActivity's presenter: getPresenterFields returns a single
 * field description, which creates a StatPresenter and writes it into the activity's lateinit
 * presenter property.
 */
package com.evtatix.sextimer.screens.statistics

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `StatisticsActivity$$PresentersBinder` : PresenterBinder<StatisticsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<StatisticsActivity>> {
        return mutableListOf<PresenterField<StatisticsActivity>>().apply {
            add(presenterBinder())
        }
    }

    /**
     * Describes the field named presenter as a LOCAL presenter of class StatPresenter with a null
     * tag.
     */
    inner class presenterBinder : PresenterField<StatisticsActivity>("presenter", PresenterType.LOCAL, null, StatPresenter::class.java) {

        override fun providePresenter(activity: StatisticsActivity) = StatPresenter()

        /**
         * A presenter of any other class would fail this cast with ClassCastException.
         */
        override fun bind(target: StatisticsActivity, presenter: MvpPresenter<*>) { target.presenter = presenter as StatPresenter}
    }
}
