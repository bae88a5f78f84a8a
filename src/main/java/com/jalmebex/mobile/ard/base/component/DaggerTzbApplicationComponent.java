/*
 * Wires the app's object graph: a root component owns four app-wide providers and hands out child
 * components for a user scope and for each screen. A caller gets a Builder, supplies the
 * application module and calls build. plus(UserModule) then yields a user-level component that
 * adds one memoized User provider and makes one child per screen. Each screen child memoizes its
 * presenter and builds a MembersInjector that fills the screen's fields; its inject method runs
 * that injector and returns the same object. The splash and guide children hang directly off the
 * root, so their graphs have no User binding.
 */
package com.jalmebex.mobile.ard.base.component;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule_PrivatesContextFactory;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule_PrivatesSharedPreferencesHelperFactory;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule_ProvideApplicationFactory;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule_ProvidesVolleyPresenterFactory;
import com.jalmebex.mobile.ard.client.presenter.BindContactPresenter;
import com.jalmebex.mobile.ard.client.presenter.BindMailPresenter;
import com.jalmebex.mobile.ard.client.presenter.BindPhonePresenter;
import com.jalmebex.mobile.ard.client.presenter.CalendarPresenter;
import com.jalmebex.mobile.ard.client.presenter.CapitalDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.CouponListPresenter;
import com.jalmebex.mobile.ard.client.presenter.HomePresenter;
import com.jalmebex.mobile.ard.client.presenter.InvestConfirmPresenter;
import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.InvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.LoginOrRegisterPresenter;
import com.jalmebex.mobile.ard.client.presenter.LoginPresenter;
import com.jalmebex.mobile.ard.client.presenter.ModifyPswPresenter;
import com.jalmebex.mobile.ard.client.presenter.MyInvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.MyLoanPresenter;
import com.jalmebex.mobile.ard.client.presenter.PjtDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.ProfilePresenter;
import com.jalmebex.mobile.ard.client.presenter.SecurityPresenter;
import com.jalmebex.mobile.ard.client.presenter.SplashPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.component.BindContactActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindMailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindPhoneActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindPhoneNewActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CalendarActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CapitalDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CouponListActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.GuideActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.HomeFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestConfirmActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.LoginActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.LoginOrRegisterActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MainActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.ModifyPswActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MyInvestActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MyLoanActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.PjtDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.ProfileFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.SecurityCenterActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.SplashActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.module.BindContactActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindContactActivityModule_ProvidesBindContactPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.BindMailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindMailActivityModule_ProvidesCalendarPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneActivityModule_ProvidesBindPhonePresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneNewActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneNewActivityModule_ProvidesBindPhonePresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.CalendarActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CalendarActivityModule_ProvidesCalendarPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.CapitalDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CapitalDetailActivityModule_ProvidesCapitalDetailPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.CouponListActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CouponListActivityModule_ProvidesCouponListPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.GuideActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.HomeFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.HomeFragmentModule_ProvidesHomePresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestConfirmActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestConfirmActivityModule_ProvidesInvestConfirmPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestDetailActivityModule_ProvidesMyInvestPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestFragmentModule_ProvidesInvestPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginActivityModule_ProvidesLoginPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginOrRegisterModule;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginOrRegisterModule_ProvidesLoginPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.MainActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.ModifyPswActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.ModifyPswActivityModule_ProvidesModifyPswPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.MyInvestActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.MyInvestActivityModule_ProvidesMyInvestPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.MyLoanActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.MyLoanActivityModule_ProvidesMyLoanPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.PjtDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.PjtDetailActivityModule_ProvidesPjtDetailPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.ProfileFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.ProfileFragmentModule_ProvidesProfilePresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.SecurityCenterActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.SecurityCenterActivityModule_ProvidesSecurityPresenterFactory;
import com.jalmebex.mobile.ard.client.view.injection.module.SplashActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.SplashActivityModule_ProvidesSplashPresentersFactory;
import com.jalmebex.mobile.ard.client.view.page.activity.BindContactActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.BindContactActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.BindMailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.BindMailActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneNewActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneNewActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.CalendarActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CalendarActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.CapitalDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CapitalDetailActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.CouponListActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CouponListActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.GuideActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.GuideActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestConfirmActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestConfirmActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailOffActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailOffActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.ModifyPswActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.ModifyPswActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment_MembersInjector;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment_MembersInjector;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.component.UserComponent;
import com.jalmebex.mobile.ard.data.module.UserModule;
import com.jalmebex.mobile.ard.data.module.UserModule_PrivatesUserFactory;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the graph. Every nested component reads its four provider fields through the qualified
 * DaggerTzbApplicationComponent.this reference, so all children, however many are created, share
 * one instance of each app-wide object per root.
 */
public final class DaggerTzbApplicationComponent implements TzbApplicationComponent {
  /**
   * Read only by tzbApplication(); none of the nested components below pass this provider to a
   * factory or injector.
   */
  private Provider<TzbApplication> provideApplicationProvider;
  /**
   * Besides context(), only the home, profile and invest fragment presenter factories receive this
   * provider; the activity presenter factories are built without a Context.
   */
  private Provider<Context> privatesContextProvider;
  /**
   * Used in two ways: every presenter factory except the splash one receives it, and the home,
   * profile, splash and guide injectors also receive it directly. All of them therefore reach the
   * same helper instance.
   */
  private Provider<SharedPreferencesHelper> privatesSharedPreferencesHelperProvider;
  /**
   * Every presenter factory except the splash one is handed this same memoized provider, so any
   * VolleyPresenter they obtain is the single instance held by this root.
   */
  private Provider<VolleyPresenter> providesVolleyPresenterProvider;

  /**
   * Private, so instances only come from Builder.build, which has already rejected a missing
   * module. The assert runs only when the JVM has assertions enabled and is not the check that
   * build relies on.
   */
  private DaggerTzbApplicationComponent(Builder builder) {  
    assert builder != null;
    // Runs before the constructor returns, so all four provider fields are set before any accessor
    // or plus overload can be called.
    initialize(builder);
  }
  
  /**
   * The returned Builder starts with no module, so calling build on it directly throws until
   * tzbApplicationModule has been given a value.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Creates no app objects itself. DoubleCheck.provider wraps each module factory so the module
   * method runs on the first get() only; later calls return that same object, and the
   * double-checked locking keeps concurrent first calls from building two. All four factories are
   * bound to the one module instance taken from the builder.
   */
  private void initialize(final Builder builder) {  
    this.provideApplicationProvider =
        DoubleCheck.provider(
            TzbApplicationModule_ProvideApplicationFactory.create(builder.tzbApplicationModule));
    this.privatesContextProvider =
        DoubleCheck.provider(
            TzbApplicationModule_PrivatesContextFactory.create(builder.tzbApplicationModule));
    // The helper's factory takes only the module, so the helper's construction here does not
    // depend on the Context provider wired just above.
    this.privatesSharedPreferencesHelperProvider =
        DoubleCheck.provider(
            TzbApplicationModule_PrivatesSharedPreferencesHelperFactory.create(
                builder.tzbApplicationModule));
    this.providesVolleyPresenterProvider =
        DoubleCheck.provider(
            TzbApplicationModule_ProvidesVolleyPresenterFactory.create(
                builder.tzbApplicationModule));
  }

  /**
   * The first call triggers the module's provider method through the memoizing wrapper; every
   * later call on this root returns the cached application object.
   */
  @Override
  public TzbApplication tzbApplication() {  
    return provideApplicationProvider.get();
  }

  /**
   * Returns the same memoized Context that the fragment presenter factories receive, so callers
   * and those presenters work with one identical object.
   */
  @Override
  public Context context() {  
    return privatesContextProvider.get();
  }

  /**
   * The same instance that presenters and the home, profile, splash and guide injectors get; state
   * stored through one is visible through all.
   */
  @Override
  public SharedPreferencesHelper sharedPreferencesHelper() {  
    return privatesSharedPreferencesHelperProvider.get();
  }

  /**
   * Each call builds a fresh user-level component with its own memoized User. Two calls therefore
   * give two independent User objects, while both still share the root's four singletons. A null
   * module throws NullPointerException from the child constructor before any wiring happens.
   */
  @Override
  public UserComponent plus(UserModule userModule) {  
    return new UserComponentImpl(userModule);
  }

  /**
   * Built from the root, not the user level, so the splash graph cannot reach a User. Each call
   * gives a new child and therefore a new memoized splash presenter.
   */
  @Override
  public SplashActivityComponent plus(SplashActivityModule splashActivityModule) {  
    return new SplashActivityComponentImpl(splashActivityModule);
  }

  /**
   * Also attached to the root, so the guide screen needs no user-level component to exist first;
   * each call returns a new child.
   */
  @Override
  public GuideActivityComponent plus(GuideActivityModule guideActivityModule) {  
    return new GuideActivityComponentImpl(guideActivityModule);
  }

  /**
   * Holds the single module the root requires. The field stays null until the setter is called,
   * and build checks for that.
   */
  public static final class Builder {
    private TzbApplicationModule tzbApplicationModule;
    
    private Builder() {  
    }
    
    /**
     * Fails fast when the setter was never called: builder().build() throws IllegalStateException
     * with a message naming the module class and ending in "must be set". Each successful call
     * makes a separate root with its own memoized providers, since those live in the component,
     * not in the builder.
     */
    public TzbApplicationComponent build() {  
      if (tzbApplicationModule == null) {
        throw new IllegalStateException(TzbApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTzbApplicationComponent(this);
    }
    
    /**
     * Rejects null at once with NullPointerException instead of waiting for build. A second call
     * replaces the first module, and returning this allows chained calls before build.
     */
    public Builder tzbApplicationModule(TzbApplicationModule tzbApplicationModule) {  
      this.tzbApplicationModule = Preconditions.checkNotNull(tzbApplicationModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so it and its nested screen components reach the root's providers
   * through the outer instance. The screen components it creates also reach this component's User
   * provider through UserComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    /**
     * Memoized per user-level instance: every screen component created from this object gets this
     * same provider, so all of those screens see one User. Screens made from a different
     * UserComponentImpl see a different User.
     */
    private Provider<User> privatesUserProvider;

    /**
     * The module is null-checked before initialize runs, so the User factory is never created with
     * a null module.
     */
    private UserComponentImpl(UserModule userModule) {  
      this.userModule = Preconditions.checkNotNull(userModule);
      initialize(userModule);
    }

    /**
     * Only wires the memoizing wrapper; the module's User method is not called until the first
     * get(), whether that comes from user() or from a screen's factory or injector.
     */
    private void initialize(final UserModule userModule) {  
      this.privatesUserProvider =
          DoubleCheck.provider(UserModule_PrivatesUserFactory.create(userModule));
    }

    /**
     * Returns the same User that the screen components below receive, because both read the one
     * memoized provider.
     */
    @Override
    public User user() {  
      return privatesUserProvider.get();
    }

    /**
     * This and each of the following plus overloads allocate a new child on every call. A
     * presenter memoized inside a child is therefore shared only by objects injected through that
     * same child instance, and a second call gives a fresh presenter.
     */
    @Override
    public MainActivityComponent plus(MainActivityModule mainActivityModule) {  
      return new MainActivityComponentImpl(mainActivityModule);
    }

    /**
     * The home, profile and invest fragment children are the only screen children whose presenter
     * factories also get the root's Context.
     */
    @Override
    public HomeFragmentComponent plus(HomeFragmentModule homeFragmentModule) {  
      return new HomeFragmentComponentImpl(homeFragmentModule);
    }

    @Override
    public ProfileFragmentComponent plus(ProfileFragmentModule profileFragmentModule) {  
      return new ProfileFragmentComponentImpl(profileFragmentModule);
    }

    @Override
    public InvestFragmentComponent plus(InvestFragmentModule investFragmentModule) {  
      return new InvestFragmentComponentImpl(investFragmentModule);
    }

    /**
     * The login child and the LoginOrRegister child further down are separate components with
     * separate memoized presenters, even though both field names mention a login presenter.
     */
    @Override
    public LoginActivityComponent plus(LoginActivityModule loginActivityModule) {  
      return new LoginActivityComponentImpl(loginActivityModule);
    }

    @Override
    public PjtDetailActivityComponent plus(PjtDetailActivityModule pjtDetailActivityModule) {  
      return new PjtDetailActivityComponentImpl(pjtDetailActivityModule);
    }

    @Override
    public InvestConfirmActivityComponent plus(InvestConfirmActivityModule investConfirmActivityModule) {  
      return new InvestConfirmActivityComponentImpl(investConfirmActivityModule);
    }

    @Override
    public CouponListActivityComponent plus(CouponListActivityModule couponListActivityModule) {  
      return new CouponListActivityComponentImpl(couponListActivityModule);
    }

    @Override
    public MyInvestActivityComponent plus(MyInvestActivityModule myInvestActivityModule) {  
      return new MyInvestActivityComponentImpl(myInvestActivityModule);
    }

    /**
     * The returned component has two inject overloads, one for InvestDetailActivity and one for
     * InvestDetailOffActivity, backed by one shared presenter provider.
     */
    @Override
    public InvestDetailActivityComponent plus(InvestDetailActivityModule investDetailActivityModule) {  
      return new InvestDetailActivityComponentImpl(investDetailActivityModule);
    }

    @Override
    public MyLoanActivityComponent plus(MyLoanActivityModule myLoanActivityModule) {  
      return new MyLoanActivityComponentImpl(myLoanActivityModule);
    }

    @Override
    public CapitalDetailActivityComponent plus(CapitalDetailActivityModule capitalDetailActivityModule) {  
      return new CapitalDetailActivityComponentImpl(capitalDetailActivityModule);
    }

    @Override
    public CalendarActivityComponent plus(CalendarActivityModule calendarActivityModule) {  
      return new CalendarActivityComponentImpl(calendarActivityModule);
    }

    @Override
    public SecurityCenterActivityComponent plus(SecurityCenterActivityModule securityCenterActivityModule) {  
      return new SecurityCenterActivityComponentImpl(securityCenterActivityModule);
    }

    @Override
    public BindMailActivityComponent plus(BindMailActivityModule bindMailActivityModule) {  
      return new BindMailActivityComponentImpl(bindMailActivityModule);
    }

    @Override
    public BindPhoneActivityComponent plus(BindPhoneActivityModule bindPhoneActivityModule) {  
      return new BindPhoneActivityComponentImpl(bindPhoneActivityModule);
    }

    /**
     * Takes a different module from the BindPhone overload above, so the two phone screens get
     * separate children and separate presenter instances even though both presenters are typed
     * BindPhonePresenter.
     */
    @Override
    public BindPhoneNewActivityComponent plus(
        BindPhoneNewActivityModule bindPhoneNewActivityModule) {  
      return new BindPhoneNewActivityComponentImpl(bindPhoneNewActivityModule);
    }

    @Override
    public BindContactActivityComponent plus(BindContactActivityModule bindContactActivityModule) {  
      return new BindContactActivityComponentImpl(bindContactActivityModule);
    }

    @Override
    public ModifyPswActivityComponent plus(ModifyPswActivityModule modifyPswActivityModule) {  
      return new ModifyPswActivityComponentImpl(modifyPswActivityModule);
    }

    @Override
    public LoginOrRegisterActivityComponent plus(LoginOrRegisterModule loginOrRegisterModule) {  
      return new LoginOrRegisterActivityComponentImpl(loginOrRegisterModule);
    }

    /**
     * The main screen has no presenter in this graph; its injector receives only the user-level
     * User provider.
     */
    private final class MainActivityComponentImpl implements MainActivityComponent {
      private final MainActivityModule mainActivityModule;

      private MembersInjector<MainActivity> mainActivityMembersInjector;

      /**
       * Null check first, then wiring, the same order every screen child below follows.
       */
      private MainActivityComponentImpl(MainActivityModule mainActivityModule) {  
        this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
        initialize(mainActivityModule);
      }

      private void initialize(final MainActivityModule mainActivityModule) {  
        // The injector gets the provider object, not a User, so no User is built here. Any User it
        // later obtains comes from the parent's memoized provider and is the one every sibling
        // screen sees.
        this.mainActivityMembersInjector =
            MainActivity_MembersInjector.create(UserComponentImpl.this.privatesUserProvider);
      }

      /**
       * Fills the given activity's fields and returns that same reference; it never creates an
       * activity. Injecting several MainActivity objects through one child hands each the same
       * memoized User.
       */
      @Override
      public MainActivity inject(MainActivity mainActivity) {  
        mainActivityMembersInjector.injectMembers(mainActivity);
        return mainActivity;
      }
    }

    /**
     * Wires the home fragment. Its presenter depends on both the root (Context, VolleyPresenter,
     * SharedPreferencesHelper) and the user level (User), so this child can only be made through a
     * user-level component.
     */
    private final class HomeFragmentComponentImpl implements HomeFragmentComponent {
      private final HomeFragmentModule homeFragmentModule;

      /**
       * Memoized per child: two fragments injected through one HomeFragmentComponentImpl get the
       * same presenter, while a new child from plus gives a new one.
       */
      private Provider<HomePresenter> providesHomePresenterProvider;
      private MembersInjector<HomeFragment> homeFragmentMembersInjector;

      private HomeFragmentComponentImpl(HomeFragmentModule homeFragmentModule) {  
        this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
        initialize(homeFragmentModule);
      }

      /**
       * Provider order in the create call is Context, User, VolleyPresenter,
       * SharedPreferencesHelper. The presenter itself is not built until something calls get() on
       * the wrapper.
       */
      private void initialize(final HomeFragmentModule homeFragmentModule) {  
        this.providesHomePresenterProvider =
            DoubleCheck.provider(
                HomeFragmentModule_ProvidesHomePresenterFactory.create(
                    homeFragmentModule,
                    DaggerTzbApplicationComponent.this.privatesContextProvider,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // The presenter provider has to be assigned first: it is passed by value here, so swapping
        // the two assignments would hand the injector null. The fragment also receives the
        // SharedPreferencesHelper provider directly, besides the one its presenter's factory gets.
        this.homeFragmentMembersInjector =
            HomeFragment_MembersInjector.create(
                providesHomePresenterProvider,
                DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider);
      }

      /**
       * Returns the argument itself after injection, so a call site can inject and keep using the
       * same reference in one expression.
       */
      @Override
      public HomeFragment inject(HomeFragment homeFragment) {  
        homeFragmentMembersInjector.injectMembers(homeFragment);
        return homeFragment;
      }
    }

    /**
     * Same dependency set as the home child: a presenter built from Context, User, VolleyPresenter
     * and SharedPreferencesHelper, plus direct helper access for the fragment.
     */
    private final class ProfileFragmentComponentImpl implements ProfileFragmentComponent {
      private final ProfileFragmentModule profileFragmentModule;

      /**
       * One ProfilePresenter per child instance, created lazily on the first get() through the
       * DoubleCheck wrapper.
       */
      private Provider<ProfilePresenter> providesProfilePresenterProvider;
      private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

      private ProfileFragmentComponentImpl(ProfileFragmentModule profileFragmentModule) {  
        this.profileFragmentModule = Preconditions.checkNotNull(profileFragmentModule);
        initialize(profileFragmentModule);
      }

      private void initialize(final ProfileFragmentModule profileFragmentModule) {  
        // The four providers come from two scopes: Context, VolleyPresenter and the helper from
        // the root, the User from the enclosing user-level component.
        this.providesProfilePresenterProvider =
            DoubleCheck.provider(
                ProfileFragmentModule_ProvidesProfilePresenterFactory.create(
                    profileFragmentModule,
                    DaggerTzbApplicationComponent.this.privatesContextProvider,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Built after the presenter provider so that field is non-null when passed; the injector's
        // second argument is the root helper provider.
        this.profileFragmentMembersInjector =
            ProfileFragment_MembersInjector.create(
                providesProfilePresenterProvider,
                DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider);
      }

      /**
       * Injects fields into the given fragment and hands the same object back; the fragment's
       * lifecycle is not touched.
       */
      @Override
      public ProfileFragment inject(ProfileFragment profileFragment) {  
        profileFragmentMembersInjector.injectMembers(profileFragment);
        return profileFragment;
      }
    }

    /**
     * The invest fragment's presenter takes the same four dependencies as the home and profile
     * presenters, but its injector receives only the presenter provider, not the helper.
     */
    private final class InvestFragmentComponentImpl implements InvestFragmentComponent {
      private final InvestFragmentModule investFragmentModule;

      private Provider<InvestPresenter> providesInvestPresenterProvider;
      private MembersInjector<InvestFragment> investFragmentMembersInjector;

      private InvestFragmentComponentImpl(InvestFragmentModule investFragmentModule) {  
        this.investFragmentModule = Preconditions.checkNotNull(investFragmentModule);
        initialize(investFragmentModule);
      }

      /**
       * Context is the first dependency after the module, the same position as in the other two
       * fragment presenter factories.
       */
      private void initialize(final InvestFragmentModule investFragmentModule) {  
        this.providesInvestPresenterProvider =
            DoubleCheck.provider(
                InvestFragmentModule_ProvidesInvestPresenterFactory.create(
                    investFragmentModule,
                    DaggerTzbApplicationComponent.this.privatesContextProvider,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Only the memoized presenter provider is passed, so any SharedPreferencesHelper this
        // fragment uses has to reach it through its presenter.
        this.investFragmentMembersInjector =
            InvestFragment_MembersInjector.create(providesInvestPresenterProvider);
      }

      /**
       * Returns the same fragment it was given after running the injector.
       */
      @Override
      public InvestFragment inject(InvestFragment investFragment) {  
        investFragmentMembersInjector.injectMembers(investFragment);
        return investFragment;
      }
    }

    /**
     * The login screen's presenter takes no Context: only User, VolleyPresenter and
     * SharedPreferencesHelper, in that order after the module. That three-provider pattern repeats
     * for every activity child below except the splash one.
     */
    private final class LoginActivityComponentImpl implements LoginActivityComponent {
      private final LoginActivityModule loginActivityModule;

      /**
       * Memoized per LoginActivityComponentImpl, so a new child from plus means a new
       * LoginPresenter.
       */
      private Provider<LoginPresenter> providesLoginPresenterProvider;
      private MembersInjector<LoginActivity> loginActivityMembersInjector;

      private LoginActivityComponentImpl(LoginActivityModule loginActivityModule) {  
        this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
        initialize(loginActivityModule);
      }

      /**
       * Uses UserComponentImpl.this for the User and DaggerTzbApplicationComponent.this for the
       * other two, tying the presenter to this user scope and to the app-wide singletons.
       */
      private void initialize(final LoginActivityModule loginActivityModule) {  
        this.providesLoginPresenterProvider =
            DoubleCheck.provider(
                LoginActivityModule_ProvidesLoginPresenterFactory.create(
                    loginActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Assigned after the presenter provider, which it receives by value.
        this.loginActivityMembersInjector =
            LoginActivity_MembersInjector.create(providesLoginPresenterProvider);
      }

      /**
       * Runs the injector on the supplied activity and returns it unchanged in identity.
       */
      @Override
      public LoginActivity inject(LoginActivity loginActivity) {  
        loginActivityMembersInjector.injectMembers(loginActivity);
        return loginActivity;
      }
    }

    /**
     * Wires the PjtDetailActivity screen with a presenter built from User, VolleyPresenter and
     * SharedPreferencesHelper.
     */
    private final class PjtDetailActivityComponentImpl implements PjtDetailActivityComponent {
      private final PjtDetailActivityModule pjtDetailActivityModule;

      /**
       * Holds one PjtDetailPresenter for this child's lifetime; the first get() builds it.
       */
      private Provider<PjtDetailPresenter> providesPjtDetailPresenterProvider;
      private MembersInjector<PjtDetailActivity> pjtDetailActivityMembersInjector;

      private PjtDetailActivityComponentImpl(PjtDetailActivityModule pjtDetailActivityModule) {  
        this.pjtDetailActivityModule = Preconditions.checkNotNull(pjtDetailActivityModule);
        initialize(pjtDetailActivityModule);
      }

      /**
       * The factory receives providers, not values, so this step builds nothing and cannot fail on
       * a missing User.
       */
      private void initialize(final PjtDetailActivityModule pjtDetailActivityModule) {  
        this.providesPjtDetailPresenterProvider =
            DoubleCheck.provider(
                PjtDetailActivityModule_ProvidesPjtDetailPresenterFactory.create(
                    pjtDetailActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Has to follow the provider assignment above, since it captures that field's current
        // value.
        this.pjtDetailActivityMembersInjector =
            PjtDetailActivity_MembersInjector.create(providesPjtDetailPresenterProvider);
      }

      /**
       * Injects and returns the same PjtDetailActivity reference.
       */
      @Override
      public PjtDetailActivity inject(PjtDetailActivity pjtDetailActivity) {  
        pjtDetailActivityMembersInjector.injectMembers(pjtDetailActivity);
        return pjtDetailActivity;
      }
    }

    /**
     * Wires the investment confirmation screen; its presenter depends on the user-level User and
     * on two root singletons.
     */
    private final class InvestConfirmActivityComponentImpl implements InvestConfirmActivityComponent {
      private final InvestConfirmActivityModule investConfirmActivityModule;

      /**
       * Memoized per child; objects injected through one child share this presenter.
       */
      private Provider<InvestConfirmPresenter> providesInvestConfirmPresenterProvider;
      private MembersInjector<InvestConfirmActivity> investConfirmActivityMembersInjector;

      private InvestConfirmActivityComponentImpl(InvestConfirmActivityModule investConfirmActivityModule) {  
        this.investConfirmActivityModule = Preconditions.checkNotNull(investConfirmActivityModule);
        initialize(investConfirmActivityModule);
      }

      /**
       * Same three shared providers as the other activity children, passed in User,
       * VolleyPresenter, helper order.
       */
      private void initialize(final InvestConfirmActivityModule investConfirmActivityModule) {  
        this.providesInvestConfirmPresenterProvider =
            DoubleCheck.provider(
                InvestConfirmActivityModule_ProvidesInvestConfirmPresenterFactory.create(
                    investConfirmActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Built after the presenter provider so the injector receives the memoized wrapper instead
        // of null.
        this.investConfirmActivityMembersInjector =
            InvestConfirmActivity_MembersInjector.create(providesInvestConfirmPresenterProvider);
      }

      /**
       * Returns the activity it was given after filling its fields.
       */
      @Override
      public InvestConfirmActivity inject(InvestConfirmActivity investConfirmActivity) {  
        investConfirmActivityMembersInjector.injectMembers(investConfirmActivity);
        return investConfirmActivity;
      }
    }

    /**
     * Wires the coupon list screen with a User, VolleyPresenter and helper-backed presenter.
     */
    private final class CouponListActivityComponentImpl implements CouponListActivityComponent {
      private final CouponListActivityModule couponListActivityModule;

      /**
       * One CouponListPresenter per child instance, created on the first get().
       */
      private Provider<CouponListPresenter> providesCouponListPresenterProvider;
      private MembersInjector<CouponListActivity> couponListActivityMembersInjector;

      private CouponListActivityComponentImpl(CouponListActivityModule couponListActivityModule) {  
        this.couponListActivityModule = Preconditions.checkNotNull(couponListActivityModule);
        initialize(couponListActivityModule);
      }

      /**
       * The User comes from the enclosing user-level component, so coupons are tied to whichever
       * User that component memoized.
       */
      private void initialize(final CouponListActivityModule couponListActivityModule) {  
        this.providesCouponListPresenterProvider =
            DoubleCheck.provider(
                CouponListActivityModule_ProvidesCouponListPresenterFactory.create(
                    couponListActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Depends on the field assigned just above; the two steps cannot be swapped.
        this.couponListActivityMembersInjector =
            CouponListActivity_MembersInjector.create(providesCouponListPresenterProvider);
      }

      /**
       * Injects and returns the same CouponListActivity.
       */
      @Override
      public CouponListActivity inject(CouponListActivity couponListActivity) {  
        couponListActivityMembersInjector.injectMembers(couponListActivity);
        return couponListActivity;
      }
    }

    /**
     * Wires the MyInvestActivity screen; the same provider field name appears in the invest detail
     * child but belongs to a separate instance there.
     */
    private final class MyInvestActivityComponentImpl implements MyInvestActivityComponent {
      private final MyInvestActivityModule myInvestActivityModule;

      /**
       * Memoized per MyInvestActivityComponentImpl instance.
       */
      private Provider<MyInvestPresenter> providesMyInvestPresenterProvider;
      private MembersInjector<MyInvestActivity> myInvestActivityMembersInjector;

      private MyInvestActivityComponentImpl(MyInvestActivityModule myInvestActivityModule) {  
        this.myInvestActivityModule = Preconditions.checkNotNull(myInvestActivityModule);
        initialize(myInvestActivityModule);
      }

      /**
       * Wraps the module's factory in DoubleCheck so repeated injections through this child reuse
       * one presenter.
       */
      private void initialize(final MyInvestActivityModule myInvestActivityModule) {  
        this.providesMyInvestPresenterProvider =
            DoubleCheck.provider(
                MyInvestActivityModule_ProvidesMyInvestPresenterFactory.create(
                    myInvestActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Captures the memoized provider just assigned.
        this.myInvestActivityMembersInjector =
            MyInvestActivity_MembersInjector.create(providesMyInvestPresenterProvider);
      }

      /**
       * Returns the activity after injection.
       */
      @Override
      public MyInvestActivity inject(MyInvestActivity myInvestActivity) {  
        myInvestActivityMembersInjector.injectMembers(myInvestActivity);
        return myInvestActivity;
      }
    }

    /**
     * Serves two activity types from one child. Both injectors are built from the same memoized
     * provider, so an InvestDetailActivity and an InvestDetailOffActivity injected through one
     * instance get the same InvestDetailPresenter.
     */
    private final class InvestDetailActivityComponentImpl implements InvestDetailActivityComponent {
      private final InvestDetailActivityModule investDetailActivityModule;

      /**
       * Typed Provider<InvestDetailPresenter>; this single field feeds both injectors below.
       */
      private Provider<InvestDetailPresenter> providesMyInvestPresenterProvider;
      private MembersInjector<InvestDetailActivity> investDetailActivityMembersInjector;
      private MembersInjector<InvestDetailOffActivity> investDetailOffActivityMembersInjector;

      private InvestDetailActivityComponentImpl(InvestDetailActivityModule investDetailActivityModule) {  
        this.investDetailActivityModule = Preconditions.checkNotNull(investDetailActivityModule);
        initialize(investDetailActivityModule);
      }

      /**
       * The presenter provider is assigned first because both injector assignments read it.
       */
      private void initialize(final InvestDetailActivityModule investDetailActivityModule) {  
        this.providesMyInvestPresenterProvider =
            DoubleCheck.provider(
                InvestDetailActivityModule_ProvidesMyInvestPresenterFactory.create(
                    investDetailActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // This injector and the next one receive the identical provider object, which is what
        // makes the presenter shared.
        this.investDetailActivityMembersInjector =
            InvestDetailActivity_MembersInjector.create(providesMyInvestPresenterProvider);
        this.investDetailOffActivityMembersInjector =
            InvestDetailOffActivity_MembersInjector.create(providesMyInvestPresenterProvider);
      }

      /**
       * Java picks between the two inject overloads by the argument's static type.
       */
      @Override
      public InvestDetailActivity inject(InvestDetailActivity investDetailActivity) {  
        investDetailActivityMembersInjector.injectMembers(investDetailActivity);
        return investDetailActivity;
      }

      /**
       * Fills an InvestDetailOffActivity with the same presenter instance an InvestDetailActivity
       * from this child would get, then returns it.
       */
      @Override
      public InvestDetailOffActivity inject(InvestDetailOffActivity investDetailOffActivity) {  
        investDetailOffActivityMembersInjector.injectMembers(investDetailOffActivity);
        return investDetailOffActivity;
      }
    }

    /**
     * Wires the MyLoanActivity screen with the usual User, VolleyPresenter and helper-backed
     * presenter.
     */
    private final class MyLoanActivityComponentImpl implements MyLoanActivityComponent {
      private final MyLoanActivityModule myLoanActivityModule;

      /**
       * One MyLoanPresenter per child instance.
       */
      private Provider<MyLoanPresenter> providesMyLoanPresenterProvider;
      private MembersInjector<MyLoanActivity> myLoanActivityMembersInjector;

      private MyLoanActivityComponentImpl(MyLoanActivityModule myLoanActivityModule) {  
        this.myLoanActivityModule = Preconditions.checkNotNull(myLoanActivityModule);
        initialize(myLoanActivityModule);
      }

      /**
       * Provider order after the module is User, then VolleyPresenter, then the helper.
       */
      private void initialize(final MyLoanActivityModule myLoanActivityModule) {  
        this.providesMyLoanPresenterProvider =
            DoubleCheck.provider(
                MyLoanActivityModule_ProvidesMyLoanPresenterFactory.create(
                    myLoanActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Uses the provider assigned just above.
        this.myLoanActivityMembersInjector =
            MyLoanActivity_MembersInjector.create(providesMyLoanPresenterProvider);
      }

      /**
       * Returns the same MyLoanActivity after injection.
       */
      @Override
      public MyLoanActivity inject(MyLoanActivity myLoanActivity) {  
        myLoanActivityMembersInjector.injectMembers(myLoanActivity);
        return myLoanActivity;
      }
    }

    /**
     * Wires the capital detail screen; its presenter draws on this user scope and the root
     * singletons.
     */
    private final class CapitalDetailActivityComponentImpl implements CapitalDetailActivityComponent {
      private final CapitalDetailActivityModule capitalDetailActivityModule;

      /**
       * Memoized per CapitalDetailActivityComponentImpl.
       */
      private Provider<CapitalDetailPresenter> providesCapitalDetailPresenterProvider;
      private MembersInjector<CapitalDetailActivity> capitalDetailActivityMembersInjector;

      private CapitalDetailActivityComponentImpl(CapitalDetailActivityModule capitalDetailActivityModule) {  
        this.capitalDetailActivityModule = Preconditions.checkNotNull(capitalDetailActivityModule);
        initialize(capitalDetailActivityModule);
      }

      /**
       * Builds only the lazy wrapper; the presenter is created when the injector first asks for
       * it.
       */
      private void initialize(final CapitalDetailActivityModule capitalDetailActivityModule) {  
        this.providesCapitalDetailPresenterProvider =
            DoubleCheck.provider(
                CapitalDetailActivityModule_ProvidesCapitalDetailPresenterFactory.create(
                    capitalDetailActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Needs the presenter provider to be set already, as it is captured by value.
        this.capitalDetailActivityMembersInjector =
            CapitalDetailActivity_MembersInjector.create(providesCapitalDetailPresenterProvider);
      }

      /**
       * Injects and returns the given activity.
       */
      @Override
      public CapitalDetailActivity inject(CapitalDetailActivity capitalDetailActivity) {  
        capitalDetailActivityMembersInjector.injectMembers(capitalDetailActivity);
        return capitalDetailActivity;
      }
    }

    /**
     * Wires the calendar screen with a presenter built from User, VolleyPresenter and
     * SharedPreferencesHelper.
     */
    private final class CalendarActivityComponentImpl implements CalendarActivityComponent {
      private final CalendarActivityModule calendarActivityModule;

      /**
       * Holds one CalendarPresenter for this child.
       */
      private Provider<CalendarPresenter> providesCalendarPresenterProvider;
      private MembersInjector<CalendarActivity> calendarActivityMembersInjector;

      private CalendarActivityComponentImpl(CalendarActivityModule calendarActivityModule) {  
        this.calendarActivityModule = Preconditions.checkNotNull(calendarActivityModule);
        initialize(calendarActivityModule);
      }

      /**
       * The User provider is the parent's memoized one, so the calendar sees the same User as the
       * other screens from that parent.
       */
      private void initialize(final CalendarActivityModule calendarActivityModule) {  
        this.providesCalendarPresenterProvider =
            DoubleCheck.provider(
                CalendarActivityModule_ProvidesCalendarPresenterFactory.create(
                    calendarActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Follows the provider assignment it depends on.
        this.calendarActivityMembersInjector =
            CalendarActivity_MembersInjector.create(providesCalendarPresenterProvider);
      }

      /**
       * Returns the same CalendarActivity after its fields are filled.
       */
      @Override
      public CalendarActivity inject(CalendarActivity calendarActivity) {  
        calendarActivityMembersInjector.injectMembers(calendarActivity);
        return calendarActivity;
      }
    }

    /**
     * Wires the SecurityCenterActivity screen; its presenter's type is SecurityPresenter.
     */
    private final class SecurityCenterActivityComponentImpl implements SecurityCenterActivityComponent {
      private final SecurityCenterActivityModule securityCenterActivityModule;

      /**
       * Memoized per child instance.
       */
      private Provider<SecurityPresenter> providesSecurityPresenterProvider;
      private MembersInjector<SecurityCenterActivity> securityCenterActivityMembersInjector;

      private SecurityCenterActivityComponentImpl(SecurityCenterActivityModule securityCenterActivityModule) {  
        this.securityCenterActivityModule = Preconditions.checkNotNull(securityCenterActivityModule);
        initialize(securityCenterActivityModule);
      }

      /**
       * Same three shared providers as the other activity children.
       */
      private void initialize(final SecurityCenterActivityModule securityCenterActivityModule) {  
        this.providesSecurityPresenterProvider =
            DoubleCheck.provider(
                SecurityCenterActivityModule_ProvidesSecurityPresenterFactory.create(
                    securityCenterActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Captures the memoized SecurityPresenter provider.
        this.securityCenterActivityMembersInjector =
            SecurityCenterActivity_MembersInjector.create(providesSecurityPresenterProvider);
      }

      /**
       * Injects and hands back the same activity.
       */
      @Override
      public SecurityCenterActivity inject(SecurityCenterActivity securityCenterActivity) {  
        securityCenterActivityMembersInjector.injectMembers(securityCenterActivity);
        return securityCenterActivity;
      }
    }

    /**
     * Wires the mail-binding screen; the memoized provider yields a BindMailPresenter built by the
     * factory named in the create call below.
     */
    private final class BindMailActivityComponentImpl implements BindMailActivityComponent {
      private final BindMailActivityModule bindMailActivityModule;

      /**
       * Typed Provider<BindMailPresenter> and memoized per child.
       */
      private Provider<BindMailPresenter> providesCalendarPresenterProvider;
      private MembersInjector<BindMailActivity> bindMailActivityMembersInjector;

      private BindMailActivityComponentImpl(BindMailActivityModule bindMailActivityModule) {  
        this.bindMailActivityModule = Preconditions.checkNotNull(bindMailActivityModule);
        initialize(bindMailActivityModule);
      }

      /**
       * Passes User, VolleyPresenter and helper providers after the module, like the other
       * activity children.
       */
      private void initialize(final BindMailActivityModule bindMailActivityModule) {  
        this.providesCalendarPresenterProvider =
            DoubleCheck.provider(
                BindMailActivityModule_ProvidesCalendarPresenterFactory.create(
                    bindMailActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Reads the field assigned just above, so it has to come second.
        this.bindMailActivityMembersInjector =
            BindMailActivity_MembersInjector.create(providesCalendarPresenterProvider);
      }

      /**
       * Returns the BindMailActivity it was given after injection.
       */
      @Override
      public BindMailActivity inject(BindMailActivity bindMailActivity) {  
        bindMailActivityMembersInjector.injectMembers(bindMailActivity);
        return bindMailActivity;
      }
    }

    /**
     * Wires the BindPhoneActivity screen.
     */
    private final class BindPhoneActivityComponentImpl implements BindPhoneActivityComponent {
      private final BindPhoneActivityModule bindPhoneActivityModule;

      /**
       * One BindPhonePresenter per BindPhoneActivityComponentImpl; it is not shared with the
       * BindPhoneNew child.
       */
      private Provider<BindPhonePresenter> providesBindPhonePresenterProvider;
      private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

      private BindPhoneActivityComponentImpl(BindPhoneActivityModule bindPhoneActivityModule) {  
        this.bindPhoneActivityModule = Preconditions.checkNotNull(bindPhoneActivityModule);
        initialize(bindPhoneActivityModule);
      }

      /**
       * The User provider is the parent's memoized one.
       */
      private void initialize(final BindPhoneActivityModule bindPhoneActivityModule) {  
        this.providesBindPhonePresenterProvider =
            DoubleCheck.provider(
                BindPhoneActivityModule_ProvidesBindPhonePresenterFactory.create(
                    bindPhoneActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Built after the presenter provider so it does not capture null.
        this.bindPhoneActivityMembersInjector =
            BindPhoneActivity_MembersInjector.create(providesBindPhonePresenterProvider);
      }

      /**
       * Injects and returns the same activity.
       */
      @Override
      public BindPhoneActivity inject(BindPhoneActivity bindPhoneActivity) {  
        bindPhoneActivityMembersInjector.injectMembers(bindPhoneActivity);
        return bindPhoneActivity;
      }
    }

    /**
     * Uses the same presenter type as the BindPhone child but its own module and factory, and its
     * own memoized instance.
     */
    private final class BindPhoneNewActivityComponentImpl implements BindPhoneNewActivityComponent {
      private final BindPhoneNewActivityModule bindPhoneNewActivityModule;

      /**
       * Separate from the identically named field in the BindPhone child; each child has its own.
       */
      private Provider<BindPhonePresenter> providesBindPhonePresenterProvider;
      private MembersInjector<BindPhoneNewActivity> bindPhoneNewActivityMembersInjector;

      private BindPhoneNewActivityComponentImpl(BindPhoneNewActivityModule bindPhoneNewActivityModule) {  
        this.bindPhoneNewActivityModule = Preconditions.checkNotNull(bindPhoneNewActivityModule);
        initialize(bindPhoneNewActivityModule);
      }

      /**
       * Same User, VolleyPresenter and helper providers as the BindPhone child, so both presenters
       * see the same underlying singletons even though the presenters differ.
       */
      private void initialize(final BindPhoneNewActivityModule bindPhoneNewActivityModule) {  
        this.providesBindPhonePresenterProvider =
            DoubleCheck.provider(
                BindPhoneNewActivityModule_ProvidesBindPhonePresenterFactory.create(
                    bindPhoneNewActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Captures this child's own presenter provider.
        this.bindPhoneNewActivityMembersInjector =
            BindPhoneNewActivity_MembersInjector.create(providesBindPhonePresenterProvider);
      }

      /**
       * Returns the BindPhoneNewActivity after filling its fields.
       */
      @Override
      public BindPhoneNewActivity inject(BindPhoneNewActivity bindPhoneNewActivity) {  
        bindPhoneNewActivityMembersInjector.injectMembers(bindPhoneNewActivity);
        return bindPhoneNewActivity;
      }
    }

    /**
     * Wires the contact-binding screen with the usual three shared providers.
     */
    private final class BindContactActivityComponentImpl implements BindContactActivityComponent {
      private final BindContactActivityModule bindContactActivityModule;

      /**
       * Memoized per child instance.
       */
      private Provider<BindContactPresenter> providesBindContactPresenterProvider;
      private MembersInjector<BindContactActivity> bindContactActivityMembersInjector;

      private BindContactActivityComponentImpl(BindContactActivityModule bindContactActivityModule) {  
        this.bindContactActivityModule = Preconditions.checkNotNull(bindContactActivityModule);
        initialize(bindContactActivityModule);
      }

      /**
       * Builds only the lazy wrapper around the module's factory.
       */
      private void initialize(final BindContactActivityModule bindContactActivityModule) {  
        this.providesBindContactPresenterProvider =
            DoubleCheck.provider(
                BindContactActivityModule_ProvidesBindContactPresenterFactory.create(
                    bindContactActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Depends on the provider just assigned.
        this.bindContactActivityMembersInjector =
            BindContactActivity_MembersInjector.create(providesBindContactPresenterProvider);
      }

      /**
       * Injects and returns the given activity.
       */
      @Override
      public BindContactActivity inject(BindContactActivity bindContactActivity) {  
        bindContactActivityMembersInjector.injectMembers(bindContactActivity);
        return bindContactActivity;
      }
    }

    /**
     * Wires the ModifyPswActivity screen.
     */
    private final class ModifyPswActivityComponentImpl implements ModifyPswActivityComponent {
      private final ModifyPswActivityModule modifyPswActivityModule;

      /**
       * One ModifyPswPresenter per child.
       */
      private Provider<ModifyPswPresenter> providesModifyPswPresenterProvider;
      private MembersInjector<ModifyPswActivity> modifyPswActivityMembersInjector;

      private ModifyPswActivityComponentImpl(ModifyPswActivityModule modifyPswActivityModule) {  
        this.modifyPswActivityModule = Preconditions.checkNotNull(modifyPswActivityModule);
        initialize(modifyPswActivityModule);
      }

      /**
       * User from this user scope, the VolleyPresenter and helper from the root.
       */
      private void initialize(final ModifyPswActivityModule modifyPswActivityModule) {  
        this.providesModifyPswPresenterProvider =
            DoubleCheck.provider(
                ModifyPswActivityModule_ProvidesModifyPswPresenterFactory.create(
                    modifyPswActivityModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Must follow the provider assignment, since it captures the field's value.
        this.modifyPswActivityMembersInjector =
            ModifyPswActivity_MembersInjector.create(providesModifyPswPresenterProvider);
      }

      /**
       * Returns the same ModifyPswActivity after injection.
       */
      @Override
      public ModifyPswActivity inject(ModifyPswActivity modifyPswActivity) {  
        modifyPswActivityMembersInjector.injectMembers(modifyPswActivity);
        return modifyPswActivity;
      }
    }

    /**
     * Built from LoginOrRegisterModule; its presenter is a LoginOrRegisterPresenter, memoized
     * apart from the login child's LoginPresenter.
     */
    private final class LoginOrRegisterActivityComponentImpl implements LoginOrRegisterActivityComponent {
      private final LoginOrRegisterModule loginOrRegisterModule;

      /**
       * Holds a LoginOrRegisterPresenter; the field name mirrors the one in the login child but is
       * a separate field.
       */
      private Provider<LoginOrRegisterPresenter> providesLoginPresenterProvider;
      private MembersInjector<LoginOrRegisterActivity> loginOrRegisterActivityMembersInjector;

      private LoginOrRegisterActivityComponentImpl(LoginOrRegisterModule loginOrRegisterModule) {  
        this.loginOrRegisterModule = Preconditions.checkNotNull(loginOrRegisterModule);
        initialize(loginOrRegisterModule);
      }

      /**
       * Same provider order as the other activity children: User, VolleyPresenter, helper.
       */
      private void initialize(final LoginOrRegisterModule loginOrRegisterModule) {  
        this.providesLoginPresenterProvider =
            DoubleCheck.provider(
                LoginOrRegisterModule_ProvidesLoginPresenterFactory.create(
                    loginOrRegisterModule,
                    UserComponentImpl.this.privatesUserProvider,
                    DaggerTzbApplicationComponent.this.providesVolleyPresenterProvider,
                    DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider));
        // Assigned after the provider it captures.
        this.loginOrRegisterActivityMembersInjector =
            LoginOrRegisterActivity_MembersInjector.create(providesLoginPresenterProvider);
      }

      /**
       * Returns the activity it was given after filling its fields.
       */
      @Override
      public LoginOrRegisterActivity inject(LoginOrRegisterActivity loginOrRegisterActivity) {  
        loginOrRegisterActivityMembersInjector.injectMembers(loginOrRegisterActivity);
        return loginOrRegisterActivity;
      }
    }
  }

  /**
   * Nested directly in the root, so only root providers are reachable here. The splash presenter's
   * factory takes nothing but its module, and the helper goes straight to the injector.
   */
  private final class SplashActivityComponentImpl implements SplashActivityComponent {
    private final SplashActivityModule splashActivityModule;

    /**
     * Memoized per splash child; a new plus(SplashActivityModule) call gives a new presenter.
     */
    private Provider<SplashPresenter> providesSplashPresentersProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashActivityComponentImpl(SplashActivityModule splashActivityModule) {  
      this.splashActivityModule = Preconditions.checkNotNull(splashActivityModule);
      initialize(splashActivityModule);
    }

    /**
     * The presenter provider is assigned first because the injector below captures it.
     */
    private void initialize(final SplashActivityModule splashActivityModule) {  
      this.providesSplashPresentersProvider =
          DoubleCheck.provider(
              SplashActivityModule_ProvidesSplashPresentersFactory.create(splashActivityModule));
      // The helper provider is passed first and the presenter provider second, the order the
      // injector's create call takes them in.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider,
              providesSplashPresentersProvider);
    }

    /**
     * Injects the splash activity and returns that same object.
     */
    @Override
    public SplashActivity inject(SplashActivity splashActivity) {  
      splashActivityMembersInjector.injectMembers(splashActivity);
      return splashActivity;
    }
  }

  /**
   * Holds no presenter; the guide activity is only given the root's SharedPreferencesHelper
   * provider.
   */
  private final class GuideActivityComponentImpl implements GuideActivityComponent {
    private final GuideActivityModule guideActivityModule;

    private MembersInjector<GuideActivity> guideActivityMembersInjector;

    private GuideActivityComponentImpl(GuideActivityModule guideActivityModule) {  
      this.guideActivityModule = Preconditions.checkNotNull(guideActivityModule);
      initialize(guideActivityModule);
    }

    /**
     * Wires only the injector; there is no memoized object of its own in this child.
     */
    private void initialize(final GuideActivityModule guideActivityModule) {  
      this.guideActivityMembersInjector =
          GuideActivity_MembersInjector.create(
              DaggerTzbApplicationComponent.this.privatesSharedPreferencesHelperProvider);
    }

    /**
     * Fills the guide activity's fields and returns the same reference.
     */
    @Override
    public GuideActivity inject(GuideActivity guideActivity) {  
      guideActivityMembersInjector.injectMembers(guideActivity);
      return guideActivity;
    }
  }
}
