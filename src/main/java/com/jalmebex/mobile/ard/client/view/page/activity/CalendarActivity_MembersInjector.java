/*
 * Dagger members injector that fills CalendarActivity's calendarPresenter field from a Provider.
 * The constructor or create stores the provider. injectMembers rejects a null activity and asks
 * the provider for a presenter on each call, while the static injectCalendarPresenter makes the
 * same assignment without the null check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.CalendarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarActivity_MembersInjector implements MembersInjector<CalendarActivity> {
  private final Provider<CalendarPresenter> calendarPresenterProvider;

  public CalendarActivity_MembersInjector(Provider<CalendarPresenter> calendarPresenterProvider) {
    // This check runs only when JVM assertions are enabled. Otherwise a null provider shows up
    // later as an exception inside injectMembers.
    assert calendarPresenterProvider != null;
    this.calendarPresenterProvider = calendarPresenterProvider;
  }

  public static MembersInjector<CalendarActivity> create(Provider<CalendarPresenter> calendarPresenterProvider) {
      return new CalendarActivity_MembersInjector(calendarPresenterProvider);
  }

  @Override
  public void injectMembers(CalendarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call gets a new or a shared presenter depends on the provider's scope.
    instance.calendarPresenter = calendarPresenterProvider.get();
  }

  public static void injectCalendarPresenter(CalendarActivity instance, Provider<CalendarPresenter> calendarPresenterProvider) {
    instance.calendarPresenter = calendarPresenterProvider.get();
  }
}
